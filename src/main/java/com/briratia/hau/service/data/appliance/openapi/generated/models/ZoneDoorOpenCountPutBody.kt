/*
 * Moshi request body holding one nullable integer under the JSON key "value".
 */
package com.briratia.hau.service.data.appliance.openapi.generated.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass


@JsonClass(generateAdapter = true)

data class ZoneDoorOpenCountPutBody (

    @Json(name = "value")
    val value: kotlin.Int? = null

)
