/*
 * Gathers the air sensor's readings into nested optional objects; any key missing from the JSON
 * leaves its property null.
 */
package com.briratia.hau.service.data.appliance.openapi.generated.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The errlog property reuses the ApplianceAmbientSensorGetResponseErrlog type rather than a type
 * of its own.
 */
@JsonClass(generateAdapter = true)
data class ZoneBiofreshGetResponseAirSensor(

    @Json(name = "shortText")
    val shortText: String? = null,

    @Json(name = "temperature")
    val temperature: ZoneBiofreshGetResponseAirSensorTemperature? = null,

    @Json(name = "error")
    val error: ZoneBiofreshGetResponseAirSensorError? = null,

    @Json(name = "errlog")
    val errlog: ApplianceAmbientSensorGetResponseErrlog? = null

)
