package com.briratia.hau.service.data.appliance.openapi.generated.models

import unnamed.Json
import unnamed.JsonClass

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
