package com.briratia.hau.service.data.appliance.openapi.generated.models

import unnamed.cl1
import unnamed.hl1

/**
 * A null state is not the same as _0, so callers must handle the two cases separately.
 */
@hl1(generateAdapter = true)
data class ZoneBiofreshplusGetResponseLight (
    @cl1(name = "shortText")
    val shortText: String? = null,
    @cl1(name = "state")
    val state: ZoneBiofreshplusGetResponseLight.State? = null
) {

    /**
     * Values: _0,_1
     */
    enum class State (val value: Int) {

        /**
         * Each cl1 name is the same digit as the constant's value; for example, _0 has value 0.
         */
        @cl1(name = "0")
        _0(0),

        @cl1(name = "1")
        _1(1)
    }

}
