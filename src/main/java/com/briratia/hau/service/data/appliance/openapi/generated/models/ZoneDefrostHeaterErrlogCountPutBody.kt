/*
 * Request body holding one optional integer, the defrost heater error-log count, under the JSON
 * key "value".
 */
package com.briratia.hau.service.data.appliance.openapi.generated.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ZoneDefrostHeaterErrlogCountPutBody (

    @Json(name = "value")
    val value: kotlin.Int? = null

)
