package com.briratia.hau.service.data.appliance.openapi.generated.models

import unnamed.JsonName
import unnamed.JsonSerializable

/**
 * The count is sent under the key "value", not "count".
 */
@JsonSerializable(generateAdapter = true)
data class ApplianceCompressorErrlogCountPutBody(
  @JsonName(name = "value") val value: Int? = null,
)
