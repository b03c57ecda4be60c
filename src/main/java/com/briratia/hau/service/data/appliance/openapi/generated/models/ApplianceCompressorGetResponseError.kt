package com.briratia.hau.service.data.appliance.openapi.generated.models

import unnamed.JsonName
import unnamed.JsonSerializable

/**
 * Each flag is null when its key is absent, distinct from false.
 */
@JsonSerializable(generateAdapter = true)
data class ApplianceCompressorGetResponseError(
  @JsonName(name = "general") val general: Boolean? = null,
  @JsonName(name = "overheat") val overheat: Boolean? = null,
)
