package com.briratia.hau.service.data.appliance.openapi.generated.models

import unnamed.JsonModel
import unnamed.JsonName

/**
 * Absent keys decode to null, so value, unit and resolution can each be missing on their own.
 */
@JsonModel(generateAdapter = true)
public data class ZoneTemperatureGetResponseAlarmUpperTemperature(

    @JsonName(name = "value")
    private val value: kotlin.Double? = null,

    @JsonName(name = "unit")
    private val unit: ZoneTemperatureGetResponseAlarmUpperTemperature.Unit? = null,

    @JsonName(name = "resolution")
    private val resolution: kotlin.Double? = null

) {

    /**
     * The JsonName strings are what the payload must carry. Renaming a constant does not change
     * decoding.
     */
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
