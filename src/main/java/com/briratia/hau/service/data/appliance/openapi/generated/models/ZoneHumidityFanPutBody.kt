/*
 * Moshi request body that carries one nullable integer under the JSON key "value".
 */
package com.briratia.hau.service.data.appliance.openapi.generated.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ZoneHumidityFanPutBody(

        @Json(name = "value")
        val value: Int? = null
)
