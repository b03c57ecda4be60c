/*
 * Moshi model pairing a numeric app id with its ver string, both optional.
 */
package com.briratia.hau.service.data.appliance.openapi.generated.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CmInfoGetResponseApp(
    @Json(name = "id")
    val id: Int? = null,
    @Json(name = "ver")
    val ver: String? = null
)
