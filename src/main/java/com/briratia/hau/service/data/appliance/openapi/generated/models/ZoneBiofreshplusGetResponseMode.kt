package com.briratia.hau.service.data.appliance.openapi.generated.models

import unnamed.cl1
import unnamed.hl1

/**
 * State has four constants, 0 to 3, unlike the two-state parts; each cl1 name is its value's
 * digit.
 */
@hl1(generateAdapter = true)
data class ZoneBiofreshplusGetResponseMode (
    @cl1(name = "shortText")
    val shortText: String? = null,
    @cl1(name = "state")
    val state: ZoneBiofreshplusGetResponseMode.State? = null
) {

    /**
     * Values: _0,_1,_2,_3
     */
    enum class State (val value: Int) {

        @cl1(name = "0")
        _0(0),

        @cl1(name = "1")
        _1(1),

        @cl1(name = "2")
        _2(2),

        @cl1(name = "3")
        _3(3)
    }

}
