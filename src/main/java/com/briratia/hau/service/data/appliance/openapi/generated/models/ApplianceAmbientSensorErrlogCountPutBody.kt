/*
 * Request body carrying one optional integer; when it is null, Moshi leaves it out of the written
 * JSON by default.
 */
package com.briratia.hau.service.data.appliance.openapi.generated.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)

data class ApplianceAmbientSensorErrlogCountPutBody (

    @Json(name = "value")
    val value: kotlin.Int? = null

)
