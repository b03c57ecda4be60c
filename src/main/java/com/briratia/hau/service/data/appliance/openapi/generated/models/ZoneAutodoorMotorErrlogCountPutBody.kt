/*
 * Request body carrying one nullable integer count, written by Moshi under the name "value".
 */
package com.briratia.hau.service.data.appliance.openapi.generated.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ZoneAutodoorMotorErrlogCountPutBody(
  @Json(name = "value")
    private val value: Int? = null
) {
}
