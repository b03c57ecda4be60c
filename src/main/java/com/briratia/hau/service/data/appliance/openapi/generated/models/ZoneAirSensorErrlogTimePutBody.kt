/*
 * Same single-field shape as the count body: one nullable integer sent under key value.
 */
package com.briratia.hau.service.data.appliance.openapi.generated.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(
    generateAdapter = true,
)
public data class ZoneAirSensorErrlogTimePutBody(
    @Json(name = "value")
    public val `value`: Int? = null,
)
