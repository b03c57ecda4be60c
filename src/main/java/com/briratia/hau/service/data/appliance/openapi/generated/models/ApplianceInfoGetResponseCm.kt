/*
 * Holds the nested cm object of the appliance info response: one integer type and three strings,
 * each null when its key is absent.
 */
package com.briratia.hau.service.data.appliance.openapi.generated.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApplianceInfoGetResponseCm(
    @Json(name = "type") val type: Int? = null,
    @Json(name = "app") val app: String? = null,
    @Json(name = "ident") val ident: String? = null,
    @Json(name = "pruef") val pruef: String? = null
)
