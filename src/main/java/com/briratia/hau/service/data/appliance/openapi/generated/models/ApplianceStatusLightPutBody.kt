/*
 * Body for setting the status light, which sends state as a plain Int rather than as the reply's
 * enum.
 */
package com.briratia.hau.service.data.appliance.openapi.generated.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApplianceStatusLightPutBody(

    @Json(name = "state")
    val state: Int? = null
)
