/*
 * Moshi request body wrapping a single nullable integer under the JSON key value.
 */
package com.briratia.hau.service.data.appliance.openapi.generated.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(
    generateAdapter = true,
)
public data class ZoneAirSensorErrlogCountPutBody(
    @Json(name = "value")
    public val `value`: Int? = null,
)
