package com.briratia.hau.service.data.appliance.openapi.generated.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * @param id Chip id
 * @param mac Chip MAC address
 * @param ver Chip version
 */

@JsonClass(generateAdapter = true)
data class CmInfoGetResponseChip (

    /* Chip id */
    @Json(name = "id")
    val id: Int? = null,

    /* Chip MAC address */
    @Json(name = "mac")
    val mac: String? = null,

    /* Chip version */
    @Json(name = "ver")
    val ver: Int? = null
)
