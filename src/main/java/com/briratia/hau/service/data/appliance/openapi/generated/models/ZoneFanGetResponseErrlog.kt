/*
 * Moshi model for a fan error log holding a nullable integer time and a nullable integer count.
 */
package com.briratia.hau.service.data.appliance.openapi.generated.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass


@JsonClass(generateAdapter = true)

data class ZoneFanGetResponseErrlog (

    @Json(name = "time")
    val time: kotlin.Int? = null,

    @Json(name = "count")
    val count: kotlin.Int? = null

)
