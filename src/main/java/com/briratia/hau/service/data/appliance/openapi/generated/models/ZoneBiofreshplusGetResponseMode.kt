/*
 * Parses the mode part of the zone reply into a display text and a four-valued state. Moshi maps
 * the JSON token by its string form, so 3 or "3" select _3.
 */
package com.briratia.hau.service.data.appliance.openapi.generated.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ZoneBiofreshplusGetResponseMode (
    @Json(name = "shortText")
    val shortText: String? = null,
    @Json(name = "state")
    val state: ZoneBiofreshplusGetResponseMode.State? = null
) {

    /**
     * Values: _0,_1,_2,_3
     */
    enum class State (val value: Int) {

        @Json(name = "0")
        _0(0),

        @Json(name = "1")
        _1(1),

        @Json(name = "2")
        _2(2),

        /**
         * A value outside 0 to 3, such as 4, makes Moshi throw instead of producing null.
         */
        @Json(name = "3")
        _3(3)
    }

}
