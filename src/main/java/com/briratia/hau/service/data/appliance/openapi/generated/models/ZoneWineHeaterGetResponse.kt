/*
 * Decodes a status holding optional short text and an optional two-valued state enum, using a
 * Moshi-generated adapter.
 */
package com.briratia.hau.service.data.appliance.openapi.generated.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
public data class ZoneWineHeaterGetResponse(

    @Json(name = "shortText")
    private val shortText: kotlin.String? = null,

    @Json(name = "state")
    private val state: ZoneWineHeaterGetResponse.State? = null

) {

    enum class State(private val value: kotlin.Int) {
        /**
         * 0 = 0, 1 = 1
         */
        @Json(name = "0")
        _0(0),
        @Json(name = "1")
        _1(1);
    }
}
