/*
 * Decoded "id" and "pd" pair; a generated Moshi adapter fills it, and absent keys stay null.
 */
package com.briratia.hau.service.data.appliance.openapi.generated.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CmInfoGetResponseM (

    @Json(name = "id")
    val id: Int? = null,

    @Json(name = "pd")
    val pd: String? = null
)
