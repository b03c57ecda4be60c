/*
 * Body for setting an autodoor current limitation, a single nullable Double under "value".
 */
package com.briratia.hau.service.data.appliance.openapi.generated.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ZoneAutodoorCurrentLimitationPutBody (

    @Json(name = "value")
    val value: kotlin.Double? = null

)
