/*
 * Carries the decoded appliance state reply as integer codes plus a nested failure-alarm object,
 * with Moshi binding each field to the JSON key in its @Json annotation.
 */
package com.briratia.hau.service.data.appliance.openapi.generated.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every field defaults to null, so a key missing from the JSON leaves that field null instead of
 * failing the parse.
 */
@JsonClass(generateAdapter = true)
data class ApplianceStateGetResponse(

    @Json(name = "state")
    val state: Int? = null,

    @Json(name = "temperatureUnit")
    val temperatureUnit: Int? = null,

    @Json(name = "partyMode")
    val partyMode: Int? = null,

    @Json(name = "holidayMode")
    val holidayMode: Int? = null,

    @Json(name = "energySaverMode")
    val energySaverMode: Int? = null,

    @Json(name = "nightMode")
    val nightMode: Int? = null,

    @Json(name = "sabbathMode")
    val sabbathMode: Int? = null,

    @Json(name = "childLock")
    val childLock: Int? = null,

    @Json(name = "dustFilter")
    val dustFilter: Int? = null,

    @Json(name = "waterFilter")
    val waterFilter: Int? = null,

    @Json(name = "airFilter")
    val airFilter: Int? = null,

    @Json(name = "failureAlarm")
    val failureAlarm: ApplianceStateGetResponseFailureAlarm? = null
)
