/*
 * Moshi request body with one nullable integer field under the JSON key "value".
 */
package com.briratia.hau.service.data.appliance.openapi.generated.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ZoneIceMakerFanPutBody(

    @Json(name = "value")
    val value: Int? = null
)
