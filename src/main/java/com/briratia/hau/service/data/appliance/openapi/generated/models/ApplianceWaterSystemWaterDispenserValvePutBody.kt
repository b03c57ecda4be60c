package com.briratia.hau.service.data.appliance.openapi.generated.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApplianceWaterSystemWaterDispenserValvePutBody(
    /* switch for water dispenser valve */
    @Json(name = "state")
    val state: State? = null
) {

    /**
    * switch for water dispenser valve
    */
    enum class State(private val value: Int) {
        /**
         * Moshi writes this as the string "0", taken from the name; the constructor value plays no
         * part.
         */
        @Json(name = "0")
        _0(0),
        @Json(name = "1")
        _1(1)
    }
}
