/*
 * Step reading with a current value, min and max bounds and a short label, all optional; nothing
 * here checks that value lies between min and max.
 */
package com.briratia.hau.service.data.appliance.openapi.generated.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ZoneBiofreshGetResponseStep(

    @Json(name = "shortText")
    val shortText: String? = null,

    @Json(name = "value")
    val value: Int? = null,

    @Json(name = "min")
    val min: Int? = null,

    @Json(name = "max")
    val max: Int? = null

)
