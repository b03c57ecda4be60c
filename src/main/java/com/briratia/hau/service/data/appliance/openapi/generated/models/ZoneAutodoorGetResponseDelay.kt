/*
 * Delay as an Int value with its min and max bounds; any key missing from the JSON leaves that
 * field null.
 */
package com.briratia.hau.service.data.appliance.openapi.generated.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ZoneAutodoorGetResponseDelay (

    @Json(name = "value")
    val value: kotlin.Int? = null,

    @Json(name = "min")
    val min: kotlin.Int? = null,

    @Json(name = "max")
    val max: kotlin.Int? = null

)
