/*
 * Wrapper for the working time reset counter's integer; null when JSON lacks value.
 */
package com.briratia.hau.service.data.appliance.openapi.generated.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApplianceCounterGetResponseWorkingTimeResetCount(
    @Json(name = "value")
    val value: Int? = null
)
