package com.briratia.hau.service.data.appliance.openapi.generated.models

import unnamed.JsonName
import unnamed.JsonSerializable

/**
 * Both fields default to null, so absent keys still parse; treat null as unknown, not zero.
 */
@JsonSerializable(generateAdapter = true)
data class ApplianceAmbientSensorGetResponseErrlog(
  @JsonName(name = "time") val time: Int? = null,
  @JsonName(name = "count") val count: Int? = null,
)
