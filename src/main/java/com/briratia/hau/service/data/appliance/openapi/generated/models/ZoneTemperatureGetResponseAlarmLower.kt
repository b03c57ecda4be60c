package com.briratia.hau.service.data.appliance.openapi.generated.models

import unnamed.JsonModel
import unnamed.JsonName

/**
 * Every field is nullable with a null default, so a payload lacking any key still decodes instead
 * of failing.
 */
@JsonModel(generateAdapter = true)
public data class ZoneTemperatureGetResponseAlarmLower(

    @JsonName(name = "state")
    private val state: ZoneTemperatureGetResponseAlarmLower.State? = null,

    @JsonName(name = "temperature")
    private val temperature: ZoneTemperatureGetResponseAlarmLowerTemperature? = null,

    @JsonName(name = "limit")
    private val limit: kotlin.Double? = null,

    @JsonName(name = "delay")
    private val delay: kotlin.Int? = null

) {

    /**
     * Each constant's JsonName matches its value; keep the two equal when adding a constant.
     */
    enum class State(private val value: kotlin.Int) {
        /**
         * 0 = 0, 1 = 1, 2 = 2
         */
        @JsonName(name = "0")
        _0(0),
        @JsonName(name = "1")
        _1(1),
        @JsonName(name = "2")
        _2(2);
    }
}
