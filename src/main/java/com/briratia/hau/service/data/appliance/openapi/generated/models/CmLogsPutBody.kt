/*
 * Request body with one optional verbose level, written by a generated Moshi adapter that leaves a
 * null level out by default.
 */
package com.briratia.hau.service.data.appliance.openapi.generated.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * @param verbose verbose level
 */

@JsonClass(generateAdapter = true)
data class CmLogsPutBody (

    /* verbose level */
    @Json(name = "verbose")
    val verbose: Verbose? = null

) {

    /**
    * verbose level
    * Values: _0,_1,_2
    */

    enum class Verbose(val value: Int){

        /**
         * Moshi maps each constant by its JSON name and ignores the Int value.
         */
        @Json(name = "0") _0(0),
        @Json(name = "1") _1(1),
        @Json(name = "2") _2(2)
    }

}
