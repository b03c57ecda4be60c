/*
 * Door alarm delay reading with its current value, bounds and short text; the adapter does not
 * check that value lies between min and max.
 */
package com.briratia.hau.service.data.appliance.openapi.generated.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ZoneDoorGetResponseAlarmDelay (

    @Json(name = "shortText")
    val shortText: kotlin.String? = null,

    @Json(name = "value")
    val value: kotlin.Int? = null,

    @Json(name = "min")
    val min: kotlin.Int? = null,

    @Json(name = "max")
    val max: kotlin.Int? = null

)
