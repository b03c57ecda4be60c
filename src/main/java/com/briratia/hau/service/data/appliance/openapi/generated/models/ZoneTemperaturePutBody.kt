/*
 * Request body with a single optional numeric value, serialized by a Moshi-generated adapter.
 */
package com.briratia.hau.service.data.appliance.openapi.generated.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
public data class ZoneTemperaturePutBody(

    @Json(name = "value")
    private val value: kotlin.Double? = null

)
