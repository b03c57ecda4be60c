package com.briratia.hau.service.data.appliance.openapi.generated.models

import unnamed.Json
import unnamed.JsonClass

/**
 * Request body with one nullable count, defaulting to null.
 */
@JsonClass(generateAdapter = true)
data class ZoneAutodoorMotorErrlogCountPutBody(
  @Json(name = "value")
    private val value: Int? = null
) {
}
