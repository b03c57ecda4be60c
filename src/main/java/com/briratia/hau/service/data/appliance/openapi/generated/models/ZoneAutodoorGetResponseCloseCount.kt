/*
 * Wraps the close count as one nullable Int, null when the key is missing.
 */
package com.briratia.hau.service.data.appliance.openapi.generated.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ZoneAutodoorGetResponseCloseCount (

    @Json(name = "value")
    val value: kotlin.Int? = null

)
