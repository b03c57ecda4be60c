/*
 * Describes one zone as Moshi decodes it: its type, its position, its temperature ranges in both
 * scales and its capabilities. Every field is optional and defaults to null. Each enum entry
 * carries its JSON number as value, so Position._2.value is 2. A name outside an enum's list fails
 * decoding.
 */
package com.briratia.hau.service.data.appliance.openapi.generated.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * @param type zone type
 * @param position position of the zone in the appliance
 */
@JsonClass(generateAdapter = true)
data class ZoneInfoGetResponse(
    @Json(name = "type") val type: Type? = null,
    @Json(name = "position") val position: Position? = null,
    @Json(name = "temperature") val temperature: ZoneInfoGetResponseTemperature? = null,
    @Json(name = "caps") val caps: ZoneInfoGetResponseCaps? = null,
) {

    @Suppress("EnumEntryName")
    enum class Type(val value: Int) {
        @Json(name = "0") _0(0),
        @Json(name = "1") _1(1),
        @Json(name = "2") _2(2),
        @Json(name = "3") _3(3),
        @Json(name = "4") _4(4)
    }

    @Suppress("EnumEntryName")
    enum class Position(val value: Int) {
        @Json(name = "0") _0(0),
        @Json(name = "1") _1(1),
        @Json(name = "2") _2(2)
    }
}
