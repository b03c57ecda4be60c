/*
 * Body for setting the autodoor delay, a single nullable Int sent as "value".
 */
package com.briratia.hau.service.data.appliance.openapi.generated.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ZoneAutodoorDelayPutBody (

    @Json(name = "value")
    val value: kotlin.Int? = null

)
