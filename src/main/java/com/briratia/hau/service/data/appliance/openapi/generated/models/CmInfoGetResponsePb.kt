/*
 * Decoded "type" and "whoami" pair, read by a generated Moshi adapter; any key missing from the
 * JSON leaves its field null.
 */
package com.briratia.hau.service.data.appliance.openapi.generated.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CmInfoGetResponsePb (

    @Json(name = "type")
    val type: Int? = null,

    @Json(name = "whoami")
    val whoami: String? = null
)
