/*
 * A water tank sensor reading as Moshi decodes it: a display text, a two-valued state, and an
 * error that reuses the air sensor's error type.
 */
package com.briratia.hau.service.data.appliance.openapi.generated.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Missing keys decode as null, since every field defaults to null.
 */
@JsonClass(generateAdapter = true)
data class ZoneIceMakerGetResponseWaterTankSensor (
    @Json(name = "shortText")
    val shortText: String? = null,
    @Json(name = "state")
    val state: State? = null,
    @Json(name = "error")
    val error: ZoneIceMakerGetResponseAirSensorError? = null
) {
    /**
     * Any state other than 0 or 1 fails decoding.
     */
    enum class State(val value: Int){
        /**
         * Each entry's value repeats its JSON name, so _1.value is 1.
         */
        @Json(name = "0")
        _0(0),
        @Json(name = "1")
        _1(1),
    }
}
