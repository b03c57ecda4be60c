/*
 * Request body with one optional integer value for the working-time-before-change counter.
 */
package com.briratia.hau.service.data.appliance.openapi.generated.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApplianceCounterWorkingTimeBeforeChangePutBody(
    @Json(name = "value")
    val value: Int? = null
)
