/*
 * Request body sending the working time counter's value; omitting it leaves null.
 */
package com.briratia.hau.service.data.appliance.openapi.generated.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApplianceCounterWorkingTimePutBody(
    @Json(name = "value")
    val value: Int? = null
)
