/*
 * Holds the nested caps object of the appliance info response, decoded by a generated Moshi
 * adapter into the caps property of ApplianceInfoGetResponse.
 */
package com.briratia.hau.service.data.appliance.openapi.generated.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApplianceInfoGetResponseCaps(
    @Json(name = "fahrenheit") val fahrenheit: Int? = null,
    @Json(name = "partyMode") val partyMode: Int? = null,
    @Json(name = "holidayMode") val holidayMode: Int? = null,
    @Json(name = "energySaverMode") val energySaverMode: Int? = null,
    @Json(name = "sabbathMode") val sabbathMode: Int? = null,
    @Json(name = "childLock") val childLock: Int? = null,
    @Json(name = "nightMode") val nightMode: Int? = null,
    @Json(name = "dustFilter") val dustFilter: Int? = null,
    @Json(name = "waterFilter") val waterFilter: Int? = null,
    @Json(name = "airFilter") val airFilter: Int? = null,
    @Json(name = "failureAlarm") val failureAlarm: Int? = null,
    @Json(name = "ambientSensor") val ambientSensor: Int? = null,
    @Json(name = "compressor") val compressor: Int? = null,
    @Json(name = "condenserFan") val condenserFan: Int? = null,
    @Json(name = "coolingSystem") val coolingSystem: Int? = null,
    @Json(name = "statusLight") val statusLight: Int? = null,
    @Json(name = "waterSystem") val waterSystem: Int? = null
)
