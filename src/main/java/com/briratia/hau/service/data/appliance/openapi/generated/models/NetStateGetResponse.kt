/*
 * Decoded connection state reply: a nested interface object, a seven-valued state code and an
 * environment name, all nullable; `interface` needs backticks because it is a Kotlin keyword.
 */
package com.briratia.hau.service.data.appliance.openapi.generated.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * @param state connect state
 * @param environment environment name
 */

@JsonClass(generateAdapter = true)
data class NetStateGetResponse (

    @Json(name = "interface")
    val `interface`: NetStateGetResponseInterface? = null,

    /* connect state */
    @Json(name = "state")
    val state: State? = null,

    /* environment name */
    @Json(name = "environment")
    val environment: String? = null

) {

    /**
    * connect state
    * Values: _0,_1,_2,_3,_4,_5,_6
    */

    enum class State(val value: Int){

        /**
         * Moshi picks the constant from its JSON name and ignores the Int value; codes beyond 0–6
         * fail decoding.
         */
        @Json(name = "0") _0(0),
        @Json(name = "1") _1(1),
        @Json(name = "2") _2(2),
        @Json(name = "3") _3(3),
        @Json(name = "4") _4(4),
        @Json(name = "5") _5(5),
        @Json(name = "6") _6(6)
    }

}
