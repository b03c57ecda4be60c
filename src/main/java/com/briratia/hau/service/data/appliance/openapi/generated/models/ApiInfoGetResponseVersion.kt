/*
 * Version details decoded by a generated Moshi adapter, holding both a text form and separate
 * numeric parts.
 */
package com.briratia.hau.service.data.appliance.openapi.generated.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every property defaults to null, so a key missing from the JSON leaves that part null instead of
 * failing the decode.
 */
@JsonClass(generateAdapter = true)

data class ApiInfoGetResponseVersion (

    @Json(name = "string")
    val string: String? = null,

    @Json(name = "major")
    val major: kotlin.Int? = null,

    @Json(name = "minor")
    val minor: kotlin.Int? = null,

    @Json(name = "patch")
    val patch: kotlin.Int? = null,

    @Json(name = "tweak")
    val tweak: kotlin.Int? = null

)
