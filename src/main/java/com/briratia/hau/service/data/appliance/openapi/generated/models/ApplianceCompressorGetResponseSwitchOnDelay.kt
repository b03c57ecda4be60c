package com.briratia.hau.service.data.appliance.openapi.generated.models

import unnamed.JsonName
import unnamed.JsonSerializable

/**
 * A missing "value" key yields null, not 0.
 */
@JsonSerializable(generateAdapter = true)
data class ApplianceCompressorGetResponseSwitchOnDelay(
  @JsonName(name = "value") val value: Int? = null,
)
