/*
 * Request body holding an optional integer for the working time reset counter.
 */
package com.briratia.hau.service.data.appliance.openapi.generated.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApplianceCounterWorkingTimeResetCountPutBody(
    @Json(name = "value")
    val value: Int? = null
)
