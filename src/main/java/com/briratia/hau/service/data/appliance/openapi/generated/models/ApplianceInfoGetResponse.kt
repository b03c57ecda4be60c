/*
 * Models the JSON returned for an appliance info request, read through a Moshi adapter generated
 * at build time. Every property defaults to null, so a key missing from the payload leaves its
 * field null instead of failing decoding. Nested objects decode through their own model classes.
 */
package com.briratia.hau.service.data.appliance.openapi.generated.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApplianceInfoGetResponse(
    @Json(name = "name") val name: String? = null,
    @Json(name = "index") val index: String? = null,
    @Json(name = "serialNo") val serialNo: String? = null,
    @Json(name = "serviceNo") val serviceNo: String? = null,
    @Json(name = "articleNo") val articleNo: String? = null,
    @Json(name = "configNo") val configNo: String? = null,
    @Json(name = "zones") val zones: Int? = null,
    @Json(name = "caps") val caps: ApplianceInfoGetResponseCaps? = null,
    @Json(name = "cm") val cm: ApplianceInfoGetResponseCm? = null,
    @Json(name = "pb") val pb: CmInfoGetResponsePb? = null,
    @Json(name = "ui") val ui: CmInfoGetResponseUi? = null
)
