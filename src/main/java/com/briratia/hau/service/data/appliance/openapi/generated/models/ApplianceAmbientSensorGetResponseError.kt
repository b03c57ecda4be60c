package com.briratia.hau.service.data.appliance.openapi.generated.models

import unnamed.JsonName
import unnamed.JsonSerializable

/**
 * A missing "general" key gives null, which is distinct from false.
 */
@JsonSerializable(generateAdapter = true)
data class ApplianceAmbientSensorGetResponseError(
  @JsonName(name = "general") val general: Boolean? = null,
)
