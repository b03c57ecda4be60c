/*
 * Moshi model for the tray motor. Its state is held as an enum rather than a raw Int, and it is
 * null when absent.
 */
package com.briratia.hau.service.data.appliance.openapi.generated.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ZoneIceMakerGetResponseTrayMotor (
    @Json(name = "shortText")
    val shortText: String? = null,
    @Json(name = "state")
    val state: State? = null
) {
    enum class State(val value: Int){
        @Json(name = "0")
        _0(0),
        @Json(name = "1")
        _1(1),
        @Json(name = "2")
        _2(2),
        @Json(name = "3")
        _3(3),
        @Json(name = "4")
        _4(4),
    }
}
