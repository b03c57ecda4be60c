/*
 * Power failure counter holding an optional integer value and optional shortText string, each null
 * when omitted.
 */
package com.briratia.hau.service.data.appliance.openapi.generated.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApplianceCounterGetResponsePowerFailureCount(
    @Json(name = "value")
    val value: Int? = null,

    @Json(name = "shortText")
    val shortText: String? = null
)
