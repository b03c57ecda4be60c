/*
 * Request body with one optional light value; if it is null, Moshi's default writer omits the key.
 */
package com.briratia.hau.service.data.appliance.openapi.generated.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ZoneLightPutBody(

    @Json(name = "value")
    val value: kotlin.Int? = null
)
