package com.briratia.hau.service.data.appliance.openapi.generated.models

import unnamed.Json
import unnamed.JsonClass

/**
 * Both fields default to null when the key is absent.
 */
@JsonClass(generateAdapter = true)
data class CmInfoGetResponsePb (

    @Json(name = "type")
    val type: Int? = null,

    @Json(name = "whoami")
    val whoami: String? = null
)
