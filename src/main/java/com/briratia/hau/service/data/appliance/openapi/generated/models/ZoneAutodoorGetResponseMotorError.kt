/*
 * Moshi model of the motor's two error flags, general and overheat, each null when the JSON omits
 * it.
 */
package com.briratia.hau.service.data.appliance.openapi.generated.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ZoneAutodoorGetResponseMotorError(
  @Json(name = "general")
    val general: Boolean? = null,
  @Json(name = "overheat")
    val overheat: Boolean? = null
) {
}
