package com.briratia.hau.service.data.appliance.openapi.generated.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * airSensor
 * @param shortText shortText
 * @param temperature temperature
 * @param error error
 * @param errlog errlog
 */

@JsonClass(generateAdapter = true)
data class ZoneAirSensorGetResponse (

    @Json(name = "shortText")
    val shortText: kotlin.String? = null,

    @Json(name = "temperature")
    val temperature: ZoneAirSensorGetResponseTemperature? = null,

    @Json(name = "error")
    val error: ZoneIceMakerGetResponseAirSensorError? = null,

    @Json(name = "errlog")
    val errlog: ApplianceAmbientSensorGetResponseErrlog? = null

)
