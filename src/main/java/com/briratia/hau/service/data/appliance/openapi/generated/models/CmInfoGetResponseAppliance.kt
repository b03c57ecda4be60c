/*
 * Moshi model of the appliance block in cm info: type, index and serial, all kept as strings and
 * null when absent.
 */
package com.briratia.hau.service.data.appliance.openapi.generated.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CmInfoGetResponseAppliance(
    /* 機器タイプ */
    @Json(name = "type")
    val type: String? = null,
    @Json(name = "index")
    val index: String? = null,
    /* 機器のシリアル番号 */
    @Json(name = "serial")
    val serial: String? = null
)
