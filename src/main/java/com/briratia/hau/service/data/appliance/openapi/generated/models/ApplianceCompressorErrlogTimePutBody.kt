package com.briratia.hau.service.data.appliance.openapi.generated.models

import unnamed.JsonName
import unnamed.JsonSerializable

/**
 * The time is sent under the key "value", not "time".
 */
@JsonSerializable(generateAdapter = true)
data class ApplianceCompressorErrlogTimePutBody(
  @JsonName(name = "value") val value: Int? = null,
)
