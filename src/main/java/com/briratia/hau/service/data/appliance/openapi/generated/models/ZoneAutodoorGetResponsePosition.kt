/*
 * Moshi model wrapping one nullable integer position read from the JSON field "value".
 */
package com.briratia.hau.service.data.appliance.openapi.generated.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ZoneAutodoorGetResponsePosition(
  @Json(name = "value")
    val value: Int? = null
) {
}
