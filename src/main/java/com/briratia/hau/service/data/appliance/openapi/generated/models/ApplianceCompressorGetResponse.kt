package com.briratia.hau.service.data.appliance.openapi.generated.models

import unnamed.JsonName
import unnamed.JsonSerializable

/**
 * Every field defaults to null, so partial payloads parse. errlog reuses the ambient sensor errlog
 * type, so editing that class changes this response too.
 */
@JsonSerializable(generateAdapter = true)
data class ApplianceCompressorGetResponse(
  @JsonName(name = "type") val type: Type? = null,
  @JsonName(name = "overheatProtection") val overheatProtection: Boolean? = null,
  @JsonName(name = "value") val value: Int? = null,
  @JsonName(name = "min") val min: Int? = null,
  @JsonName(name = "max") val max: Int? = null,
  @JsonName(name = "steps") val steps: List<Int>? = null,
  @JsonName(name = "switchOnDelay") val switchOnDelay: ApplianceCompressorGetResponseSwitchOnDelay? = null,
  @JsonName(name = "totalOnTime") val totalOnTime: ApplianceCompressorGetResponseTotalOnTime? = null,
  @JsonName(name = "shortText") val shortText: String? = null,
  @JsonName(name = "error") val error: ApplianceCompressorGetResponseError? = null,
  @JsonName(name = "errlog") val errlog: ApplianceAmbientSensorGetResponseErrlog? = null,
) {

  @Suppress("EnumEntryName")
  enum class Type(val value: Int) {
    /**
     * The underscore prefix is needed because Kotlin names can't start with a digit; JsonName
     * holds the wire string.
     */
    @JsonName(name = "0") _0(0),
    @JsonName(name = "1") _1(1)
  }
}
