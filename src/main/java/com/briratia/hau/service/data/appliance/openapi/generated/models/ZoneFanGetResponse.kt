/*
 * Moshi model for a fan read. It holds a short text, a type, a current value with min and max
 * bounds, an error object and an error log.
 */
package com.briratia.hau.service.data.appliance.openapi.generated.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass


/**
 * All fields are nullable. The class does not check that value lies within min and max.
 */
@JsonClass(generateAdapter = true)

data class ZoneFanGetResponse (

    @Json(name = "shortText")
    val shortText: kotlin.String? = null,

    @Json(name = "type")
    val type: ZoneFanGetResponse.Type? = null,

    @Json(name = "value")
    val value: kotlin.Int? = null,

    @Json(name = "min")
    val min: kotlin.Int? = null,

    @Json(name = "max")
    val max: kotlin.Int? = null,

    @Json(name = "error")
    val error: ZoneFanGetResponseError? = null,

    @Json(name = "errlog")
    val errlog: ZoneFanGetResponseErrlog? = null

    ) {

    /**
     * Type accepts only JSON 0 or 1, and any other value makes decoding fail.
     */
    enum class Type(private val value: kotlin.Int) {
        @Json(name = "0") _0(0),
        @Json(name = "1") _1(1);

    }
}
