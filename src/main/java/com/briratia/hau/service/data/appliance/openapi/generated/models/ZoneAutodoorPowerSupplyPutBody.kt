/*
 * Body with one optional state field, whose JSON form is one of the enum names "0" or "1".
 */
package com.briratia.hau.service.data.appliance.openapi.generated.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ZoneAutodoorPowerSupplyPutBody(

    @Json(name = "state")
    val state: ZoneAutodoorPowerSupplyPutBody.State? = null

) {

    /**
     * Values: _0,_1
     */

    enum class State(val value: kotlin.Int) {
        @Json(name = "0") _0(0),
        @Json(name = "1") _1(1)
    }

}
