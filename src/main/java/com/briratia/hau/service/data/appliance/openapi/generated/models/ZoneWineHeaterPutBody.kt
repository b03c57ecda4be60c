package com.briratia.hau.service.data.appliance.openapi.generated.models

import unnamed.JsonModel
import unnamed.JsonName

@JsonModel(generateAdapter = true)
public data class ZoneWineHeaterPutBody(

    @JsonName(name = "state")
    private val state: ZoneWineHeaterPutBody.State? = null

) {

    /**
     * This body declares its own State, so a value read from ZoneWineHeaterGetResponse must be
     * mapped across, not passed directly.
     */
    enum class State(private val value: kotlin.Int) {
        /**
         * 0 = 0, 1 = 1
         */
        @JsonName(name = "0")
        _0(0),
        @JsonName(name = "1")
        _1(1);
    }
}
