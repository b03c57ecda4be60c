package com.briratia.hau.service.data.appliance.openapi.generated.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * @param type UI type
 */

@JsonClass(generateAdapter = true)
data class CmInfoGetResponseUi (

    /* UI type */
    @Json(name = "type")
    val type: Int? = null,

    @Json(name = "whoami")
    val whoami: String? = null
)
