/*
 * Request body for setting service mode. state has no default, so it must be given and is always
 * written when serialized.
 */
package com.briratia.hau.service.data.appliance.openapi.generated.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * @param state service mode to set
 */
@JsonClass(generateAdapter = true)
data class ApplianceServiceModePutBody(
    @Json(name = "state") val state: State,
) {

    @Suppress("EnumEntryName")
    enum class State(val value: Int) {
        @Json(name = "0") _0(0),
        @Json(name = "1") _1(1)
    }
}
