/*
 * Groups a zone's optional upper and lower temperature alarms, each decoded by its own Moshi type.
 */
package com.briratia.hau.service.data.appliance.openapi.generated.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ZoneTemperatureGetResponseAlarm(

    @Json(name = "upper")
    val upper: ZoneTemperatureGetResponseAlarmUpper? = null,

    @Json(name = "lower")
    val lower: ZoneTemperatureGetResponseAlarmLower? = null
)
