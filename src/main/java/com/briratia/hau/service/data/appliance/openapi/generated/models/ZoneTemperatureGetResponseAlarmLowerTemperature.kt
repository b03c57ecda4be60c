package com.briratia.hau.service.data.appliance.openapi.generated.models

import unnamed.JsonModel
import unnamed.JsonName

/**
 * This has the same shape as ZoneTemperatureGetResponseAlarmUpperTemperature but is a separate
 * type, so the two are not interchangeable.
 */
@JsonModel(generateAdapter = true)
public data class ZoneTemperatureGetResponseAlarmLowerTemperature(

    @JsonName(name = "value")
    private val value: kotlin.Double? = null,

    @JsonName(name = "unit")
    private val unit: ZoneTemperatureGetResponseAlarmLowerTemperature.Unit? = null,

    @JsonName(name = "resolution")
    private val resolution: kotlin.Double? = null

) {

    enum class Unit(private val value: kotlin.Int) {
        /**
         * 0 = 0, 1 = 1
         */
        @JsonName(name = "0")
        _0(0),
        @JsonName(name = "1")
        _1(1);
    }
}
