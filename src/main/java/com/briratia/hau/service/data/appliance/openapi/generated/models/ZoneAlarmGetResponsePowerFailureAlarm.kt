package com.briratia.hau.service.data.appliance.openapi.generated.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * powerFailureAlarm
 * @param upper upper
 * @param lower lower
 */

@JsonClass(generateAdapter = true)
data class ZoneAlarmGetResponsePowerFailureAlarm (

    @Json(name = "upper")
    val upper: ZoneAlarmGetResponsePowerFailureAlarmUpper? = null,

    @Json(name = "lower")
    val lower: ZoneAlarmGetResponsePowerFailureAlarmLower? = null

)
