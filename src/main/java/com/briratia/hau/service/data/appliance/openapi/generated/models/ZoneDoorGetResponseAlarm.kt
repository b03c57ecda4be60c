/*
 * Door alarm part of the door reading, holding a three-value state and a nested delay object, each
 * null when missing.
 */
package com.briratia.hau.service.data.appliance.openapi.generated.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ZoneDoorGetResponseAlarm (

    @Json(name = "state")
    val state: State? = null,

    @Json(name = "delay")
    val delay: ZoneDoorGetResponseAlarmDelay? = null

) {

    /**
     * Values: _0,_1,_2
     */
    enum class State(private val value: Int) {
        /**
         * Unlike the two-value states elsewhere, this enum also accepts "2"; other names fail to
         * parse.
         */
        @Json(name = "0")
        _0(0),
        @Json(name = "1")
        _1(1),
        @Json(name = "2")
        _2(2);
    }
}
