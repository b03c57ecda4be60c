package com.briratia.hau.service.data.appliance.openapi.generated.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * alarm
 * @param powerFailureAlarm powerFailureAlarm
 * @param emergencyAlarm emergencyAlarm
 */

@JsonClass(generateAdapter = true)
data class ZoneAlarmGetResponse (

    @Json(name = "powerFailureAlarm")
    val powerFailureAlarm: ZoneAlarmGetResponsePowerFailureAlarm? = null,

    @Json(name = "emergencyAlarm")
    val emergencyAlarm: ZoneAlarmGetResponseEmergencyAlarm? = null

)
