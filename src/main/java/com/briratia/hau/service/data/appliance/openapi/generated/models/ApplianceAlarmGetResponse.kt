/*
 * Moshi model for an alarm response whose only property is an optional failure-alarm object.
 */
package com.briratia.hau.service.data.appliance.openapi.generated.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)

data class ApplianceAlarmGetResponse (

    @Json(name = "failureAlarm")
    val failureAlarm: ApplianceAlarmGetResponseFailureAlarm? = null

)
