/*
 * Parses the humidifier part of the zone reply into a display text and a state that has only two
 * allowed values, both optional.
 */
package com.briratia.hau.service.data.appliance.openapi.generated.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ZoneBiofreshplusGetResponseHumidifier (
    @Json(name = "shortText")
    val shortText: String? = null,
    @Json(name = "state")
    val state: ZoneBiofreshplusGetResponseHumidifier.State? = null
) {

    /**
     * Values: _0,_1
     */
    enum class State (val value: Int) {

        /**
         * Because Moshi matches on the name "0", both a numeric 0 and a string "0" map here; the
         * value field is not used for this match.
         */
        @Json(name = "0")
        _0(0),

        @Json(name = "1")
        _1(1)
    }

}
