/*
 * Moshi model for an evaporator sensor read that holds a short text, a temperature, an error and
 * an error log. Each field is nullable, so absent keys decode to null.
 */
package com.briratia.hau.service.data.appliance.openapi.generated.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass


/**
 * The error and errlog fields reuse nested types from other models rather than types of their own.
 */
@JsonClass(generateAdapter = true)

data class ZoneEvaporatorSensorGetResponse (

    @Json(name = "shortText")
    val shortText: kotlin.String? = null,

    @Json(name = "temperature")
    val temperature: ZoneEvaporatorSensorGetResponseTemperature? = null,

    @Json(name = "error")
    val error: ZoneIceMakerGetResponseAirSensorError? = null,

    @Json(name = "errlog")
    val errlog: ApplianceAmbientSensorGetResponseErrlog? = null

)
