/*
 * Holds compressor state: a type enum, an overheat flag, an Int value with min, max and steps,
 * nested delay, on-time and error objects, and short text. The errlog field reuses the ambient
 * sensor's errlog class, so both decode the same time and count shape.
 */
package com.briratia.hau.service.data.appliance.openapi.generated.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApplianceCompressorGetResponse(
  @Json(name = "type") val type: Type? = null,
  @Json(name = "overheatProtection") val overheatProtection: Boolean? = null,
  @Json(name = "value") val value: Int? = null,
  @Json(name = "min") val min: Int? = null,
  @Json(name = "max") val max: Int? = null,
  @Json(name = "steps") val steps: List<Int>? = null,
  @Json(name = "switchOnDelay") val switchOnDelay: ApplianceCompressorGetResponseSwitchOnDelay? = null,
  @Json(name = "totalOnTime") val totalOnTime: ApplianceCompressorGetResponseTotalOnTime? = null,
  @Json(name = "shortText") val shortText: String? = null,
  @Json(name = "error") val error: ApplianceCompressorGetResponseError? = null,
  @Json(name = "errlog") val errlog: ApplianceAmbientSensorGetResponseErrlog? = null,
) {

  /**
   * Type exposes its Int publicly as value, for entries mapped from JSON "0" and "1".
   */
  @Suppress("EnumEntryName")
  enum class Type(val value: Int) {
    @Json(name = "0") _0(0),
    @Json(name = "1") _1(1)
  }
}
