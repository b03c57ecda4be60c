/*
 * Ambient sensor response combining a short text with nested temperature, error and error-log
 * objects, all of them optional.
 */
package com.briratia.hau.service.data.appliance.openapi.generated.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Any of the four keys may be missing, leaving that property null, so callers must check each one
 * before use.
 */
@JsonClass(generateAdapter = true)

data class ApplianceAmbientSensorGetResponse (

    @Json(name = "shortText")
    val shortText: kotlin.String? = null,

    @Json(name = "temperature")
    val temperature: ApplianceAmbientSensorGetResponseTemperature? = null,

    @Json(name = "error")
    val error: ApplianceAmbientSensorGetResponseError? = null,

    @Json(name = "errlog")
    val errlog: ApplianceAmbientSensorGetResponseErrlog? = null

)
