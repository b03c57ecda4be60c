/*
 * Request body holding one optional integer, the door alarm delay, under the JSON key "value".
 */
package com.briratia.hau.service.data.appliance.openapi.generated.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ZoneDoorAlarmDelayPutBody (

    @Json(name = "value")
    val value: kotlin.Int? = null

)
