/*
 * Single nullable integer wrapper, also used for the response's workingTime counter.
 */
package com.briratia.hau.service.data.appliance.openapi.generated.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApplianceCounterGetResponseWorkingTimeBeforeChange(
    @Json(name = "value")
    val value: Int? = null
)
