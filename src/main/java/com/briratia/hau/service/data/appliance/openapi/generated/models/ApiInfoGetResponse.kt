/*
 * Moshi model for the API info response, wrapping one optional version object that stays null when
 * absent.
 */
package com.briratia.hau.service.data.appliance.openapi.generated.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)

data class ApiInfoGetResponse (

    @Json(name = "version")
    val version: ApiInfoGetResponseVersion? = null

)
