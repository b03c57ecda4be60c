/*
 * Moshi model for a fan error holding one nullable boolean under the key "general".
 */
package com.briratia.hau.service.data.appliance.openapi.generated.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass


@JsonClass(generateAdapter = true)

data class ZoneFanGetResponseError (

    @Json(name = "general")
    val general: kotlin.Boolean? = null

)
