/*
 * Decodes the status light reply into an enum state and an optional short text.
 */
package com.briratia.hau.service.data.appliance.openapi.generated.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApplianceStatusLightGetResponse(

    @Json(name = "state")
    val state: State? = null,

    @Json(name = "shortText")
    val shortText: String? = null
) {

    enum class State(val value: Int) {
        @Json(name = "0")
        _0(0),
        @Json(name = "1")
        _1(1),
        @Json(name = "2")
        _2(2);
    }
}
