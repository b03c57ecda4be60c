package com.briratia.hau.service.data.appliance.openapi.generated.models

import unnamed.JsonModel
import unnamed.JsonName

/**
 * Both fields default to null, so an empty object decodes to an instance with nothing set.
 */
@JsonModel(generateAdapter = true)
public data class ZoneWineHeaterGetResponse(

    @JsonName(name = "shortText")
    private val shortText: kotlin.String? = null,

    @JsonName(name = "state")
    private val state: ZoneWineHeaterGetResponse.State? = null

) {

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
