/*
 * Current limit reading plus the min, max and resolution step bounding it; each is a Double that
 * stays null when its key is absent.
 */
package com.briratia.hau.service.data.appliance.openapi.generated.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ZoneAutodoorGetResponseCurrentLimit (

    @Json(name = "value")
    val value: kotlin.Double? = null,

    @Json(name = "min")
    val min: kotlin.Double? = null,

    @Json(name = "max")
    val max: kotlin.Double? = null,

    @Json(name = "resolution")
    val resolution: kotlin.Double? = null

)
