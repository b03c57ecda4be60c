/*
 * Carries an emergency alarm state for Moshi; a missing "state" key decodes to null.
 */
package com.briratia.hau.service.data.appliance.openapi.generated.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * emergencyAlarm
 * @param state state
 */

@JsonClass(generateAdapter = true)
data class ZoneAlarmGetResponseEmergencyAlarm (

    @Json(name = "state")
    val state: ZoneAlarmGetResponseEmergencyAlarm.State? = null

) {

    /**
    * state
    * Values: _0,_1,_2
    */
    enum class State(val value: kotlin.Int) {

        /**
         * Moshi reads and writes the names "0" to "2"; value holds the same number as an Int.
         */
        @Json(name = "0")
        _0(0),

        @Json(name = "1")
        _1(1),

        @Json(name = "2")
        _2(2);
    }

}
