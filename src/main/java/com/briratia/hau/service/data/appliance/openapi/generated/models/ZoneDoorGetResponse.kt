/*
 * Door reading for a zone, parsed by Moshi into a short text, an open or closed two-value state,
 * and nested alarm and open-count objects. Each part is optional and stays null when its key is
 * absent.
 */
package com.briratia.hau.service.data.appliance.openapi.generated.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ZoneDoorGetResponse (

    @Json(name = "shortText")
    val shortText: kotlin.String? = null,

    @Json(name = "state")
    val state: State? = null,

    @Json(name = "alarm")
    val alarm: ZoneDoorGetResponseAlarm? = null,

    @Json(name = "openCount")
    val openCount: ZoneDoorGetResponseOpenCount? = null

) {

    /**
     * Values: _0,_1
     */
    enum class State(private val value: Int) {
        /**
         * Only the names "0" and "1" parse; any other state name makes Moshi reject the whole door
         * response.
         */
        @Json(name = "0")
        _0(0),
        @Json(name = "1")
        _1(1);
    }
}
