/*
 * Moshi request body that sets a hydrocool state to one of the two enum entries.
 */
package com.briratia.hau.service.data.appliance.openapi.generated.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ZoneHydrocoolPutBody(

    @Suppress("EnumEntryName")
    @Json(name = "state")
    val state: State? = null
) {
    /**
     * NOTE: Lowercase enum members are not conventional in kotlin.
     */
    @Suppress("EnumEntryName")
    enum class State(val value: Int) {
        @Json(name = "0") _0(0),
        @Json(name = "1") _1(1)
    }
}
