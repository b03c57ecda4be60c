package com.briratia.hau.service.data.appliance.openapi.generated.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * @param id SP id
 * @param ver SP version
 */

@JsonClass(generateAdapter = true)
data class CmInfoGetResponseServicepack (

    /* SP id */
    @Json(name = "id")
    val id: Int? = null,

    /* SP version */
    @Json(name = "ver")
    val ver: String? = null
)
