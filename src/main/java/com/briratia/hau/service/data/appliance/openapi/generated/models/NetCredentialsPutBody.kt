package com.briratia.hau.service.data.appliance.openapi.generated.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * @param ssid ssid
 * @param password password
 * @param security security
 * @param env environment
 * @param environment environment name
 * @param tz Timezone
 */

@JsonClass(generateAdapter = true)
data class NetCredentialsPutBody (

    /* ssid */
    @Json(name = "ssid")
    val ssid: String? = null,

    /* password */
    @Json(name = "password")
    val password: String? = null,

    /* security */
    @Json(name = "security")
    val security: Security? = null,

    /* environment */
    @Json(name = "env")
    val env: String? = null,

    /* environment name */
    @Json(name = "environment")
    val environment: String? = null,

    @Json(name = "stt")
    val stt: String? = null,

    @Json(name = "cs")
    val cs: Boolean? = null,

    /* Timezone */
    @Json(name = "tz")
    val tz: String? = null

) {

    /**
    * security
    * Values: _0,_1,_2,_3
    */

    enum class Security(val value: Int){

        @Json(name = "0") _0(0),
        @Json(name = "1") _1(1),
        @Json(name = "2") _2(2),
        @Json(name = "3") _3(3)
    }

}
