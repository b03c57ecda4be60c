/*
 * Door open counter reading, holding a short text and an optional integer count, each left null
 * when its key is absent.
 */
package com.briratia.hau.service.data.appliance.openapi.generated.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ZoneDoorGetResponseOpenCount (

    @Json(name = "shortText")
    val shortText: kotlin.String? = null,

    @Json(name = "value")
    val value: kotlin.Int? = null

)
