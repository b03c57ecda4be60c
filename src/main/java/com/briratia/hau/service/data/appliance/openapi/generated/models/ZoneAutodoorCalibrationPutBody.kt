/*
 * Body holding one state, written as the JSON name "0" or "1".
 */
package com.briratia.hau.service.data.appliance.openapi.generated.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi leaves a null state out of the JSON unless the instance serializes nulls.
 */
@JsonClass(generateAdapter = true)
data class ZoneAutodoorCalibrationPutBody (

    @Json(name = "state")
    val state: ZoneAutodoorCalibrationPutBody.State? = null

) {

    /**
    * Values: _0,_1
    */
    enum class State(val value: kotlin.Int) {

        @Json(name = "0")
        _0(0),

        @Json(name = "1")
        _1(1);
    }

}
