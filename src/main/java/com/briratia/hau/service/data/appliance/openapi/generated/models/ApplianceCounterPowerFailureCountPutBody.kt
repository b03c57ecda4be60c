/*
 * Request body carrying the power failure counter's new integer value, nullable by default.
 */
package com.briratia.hau.service.data.appliance.openapi.generated.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApplianceCounterPowerFailureCountPutBody(
    @Json(name = "value")
    val value: Int? = null
)
