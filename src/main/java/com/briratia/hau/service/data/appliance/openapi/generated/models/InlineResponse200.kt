/*
 * Decoded response entry holding ssid, bssid, a six-valued security code and rssi, read by a
 * generated Moshi adapter; each field is nullable, so a missing key decodes as null.
 */
package com.briratia.hau.service.data.appliance.openapi.generated.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * @param ssid ssid
 * @param security security
 * @param rssi rssi
 */

@JsonClass(generateAdapter = true)
data class InlineResponse200 (

    /* ssid */
    @Json(name = "ssid")
    val ssid: String? = null,

    @Json(name = "bssid")
    val bssid: String? = null,

    /* security */
    @Json(name = "security")
    val security: Security? = null,

    /* rssi */
    @Json(name = "rssi")
    val rssi: Int? = null

) {

    /**
    * security
    * Values: _0,_1,_2,_3,_4,_5
    */

    enum class Security(val value: Int){

        /**
         * Each constant is picked by its JSON name; a value outside 0–5 makes Moshi's enum adapter
         * throw JsonDataException.
         */
        @Json(name = "0") _0(0),
        @Json(name = "1") _1(1),
        @Json(name = "2") _2(2),
        @Json(name = "3") _3(3),
        @Json(name = "4") _4(4),
        @Json(name = "5") _5(5)
    }

}
