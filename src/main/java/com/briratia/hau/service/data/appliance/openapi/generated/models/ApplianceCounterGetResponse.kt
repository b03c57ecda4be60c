/*
 * Moshi-decoded counter response with four optional counter objects; each defaults to null, so a
 * key absent from the JSON decodes as null.
 */
package com.briratia.hau.service.data.appliance.openapi.generated.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * workingTime reuses the workingTimeBeforeChange type, so both read only a value key.
 */
@JsonClass(generateAdapter = true)
data class ApplianceCounterGetResponse(
    @Json(name = "powerFailureCount")
    val powerFailureCount: ApplianceCounterGetResponsePowerFailureCount? = null,

    @Json(name = "workingTimeBeforeChange")
    val workingTimeBeforeChange: ApplianceCounterGetResponseWorkingTimeBeforeChange? = null,

    @Json(name = "workingTimeResetCount")
    val workingTimeResetCount: ApplianceCounterGetResponseWorkingTimeResetCount? = null,

    @Json(name = "workingTime")
    val workingTime: ApplianceCounterGetResponseWorkingTimeBeforeChange? = null
)
