/*
 * Groups the ice maker's air sensor data: a text field, nested temperature and error objects, and
 * an error log that reuses ApplianceAmbientSensorGetResponseErrlog. Any absent key decodes to
 * null.
 */
package com.briratia.hau.service.data.appliance.openapi.generated.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class ZoneIceMakerGetResponseAirSensor(
  @Json(name = "shortText") 
  val shortText: String? = null,
  @Json(name = "temperature") 
  val temperature: ZoneIceMakerGetResponseAirSensorTemperature? = null,
  @Json(name = "error") 
  val error: ZoneIceMakerGetResponseAirSensorError? = null,
  @Json(name = "errlog") 
  val errlog: ApplianceAmbientSensorGetResponseErrlog? = null,
)
