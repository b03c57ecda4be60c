/*
 * Decodes the upper alarm's temperature object: a value, a resolution and a unit enum. Any of
 * these may be null, which is also their default when the JSON omits them.
 */
package com.briratia.hau.service.data.appliance.openapi.generated.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
public data class ZoneTemperatureGetResponseAlarmUpperTemperature(

    @Json(name = "value")
    private val value: kotlin.Double? = null,

    @Json(name = "unit")
    private val unit: ZoneTemperatureGetResponseAlarmUpperTemperature.Unit? = null,

    @Json(name = "resolution")
    private val resolution: kotlin.Double? = null

) {

    enum class Unit(private val value: kotlin.Int) {
        /**
         * 0 = 0, 1 = 1
         */
        @Json(name = "0")
        _0(0),
        @Json(name = "1")
        _1(1);
    }
}
