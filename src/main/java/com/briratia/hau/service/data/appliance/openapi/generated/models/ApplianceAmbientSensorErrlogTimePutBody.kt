/*
 * Request body with a single optional integer value, sent under the key "value" and omitted by
 * default when null.
 */
package com.briratia.hau.service.data.appliance.openapi.generated.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)

data class ApplianceAmbientSensorErrlogTimePutBody (

    @Json(name = "value")
    val value: kotlin.Int? = null

)
