package com.briratia.hau.service.data.appliance.openapi.generated.models

import unnamed.cl1
import unnamed.hl1

/**
 * This State is a separate enum from the heater's read State, so copying a read state needs a
 * mapping by value.
 */
@hl1(generateAdapter = true)
data class ZoneBiofreshplusHeaterPutBody (
    @cl1(name = "state")
    val state: State? = null
) {

    /**
     * Values: _0,_1
     */
    enum class State (val value: Int) {

        @cl1(name = "0")
        _0(0),

        @cl1(name = "1")
        _1(1)
    }

}
