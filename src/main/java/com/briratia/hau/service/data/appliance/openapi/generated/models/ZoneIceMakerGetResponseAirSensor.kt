package com.briratia.hau.service.data.appliance.openapi.generated.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * errlog reuses the ambient sensor's errlog type, so a change to that model changes this payload
 * too.
 */
@JsonClass(generateAdapter = true)
public data class ZoneIceMakerGetResponseAirSensor(
  @Json(name = "shortText") 
  private val shortText: String? = null,
  @Json(name = "temperature") 
  private val temperature: ZoneIceMakerGetResponseAirSensorTemperature? = null,
  @Json(name = "error") 
  private val error: ZoneIceMakerGetResponseAirSensorError? = null,
  @Json(name = "errlog") 
  private val errlog: ApplianceAmbientSensorGetResponseErrlog? = null,
)
