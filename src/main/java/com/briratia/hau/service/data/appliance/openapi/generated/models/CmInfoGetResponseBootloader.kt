/*
 * Moshi model of bootloader info, shaped like the app block: a numeric id and a ver string.
 */
package com.briratia.hau.service.data.appliance.openapi.generated.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CmInfoGetResponseBootloader(
    @Json(name = "id")
    val id: Int? = null,
    @Json(name = "ver")
    val ver: String? = null
)
