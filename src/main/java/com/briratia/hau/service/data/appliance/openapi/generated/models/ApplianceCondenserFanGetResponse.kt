/*
 * Moshi decodes the condenser fan's GET response into this class with a generated adapter. Every
 * field defaults to null, so an absent key stays null. Type accepts only the names "0" to "3", and
 * each entry's value repeats its name, so _2.value is 2.
 */
package com.briratia.hau.service.data.appliance.openapi.generated.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * @param value current speed step of the condenser fan
 * @param type fan type; it decides the highest speed step
 */
@JsonClass(generateAdapter = true)
data class ApplianceCondenserFanGetResponse(
    @Json(name = "type") val type: Type? = null,
    @Json(name = "value") val value: Int? = null,
    @Json(name = "min") val min: Int? = null,
    @Json(name = "max") val max: Int? = null,
    @Json(name = "shortText") val shortText: String? = null,
) {

    @Suppress("EnumEntryName")
    enum class Type(val value: Int) {
        @Json(name = "0") _0(0),
        @Json(name = "1") _1(1),
        @Json(name = "2") _2(2),
        @Json(name = "3") _3(3)
    }
}
