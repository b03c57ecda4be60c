/*
 * JSON body carrying one optional integer under the key "value"; it stays null when absent.
 */
package com.briratia.hau.service.data.appliance.openapi.generated.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ZoneAutodoorMotorErrlogTimePutBody(

    @Json(name = "value")
    val value: Int? = null

)
