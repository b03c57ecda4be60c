/*
 * Request body carrying one optional state enum, written out by a Moshi-generated adapter.
 */
package com.briratia.hau.service.data.appliance.openapi.generated.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
public data class ZoneWineHeaterPutBody(

    @Json(name = "state")
    private val state: ZoneWineHeaterPutBody.State? = null

) {

    /**
     * This enum is separate from the GET response's State enum, even though both use the names 0
     * and 1.
     */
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
