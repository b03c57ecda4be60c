/*
 * Moshi model of the cm info GET response, which nests app, bootloader, servicepack, chip, m,
 * appliance, pb and ui objects beside identity strings such as ident, mac and qrcode.
 */
package com.briratia.hau.service.data.appliance.openapi.generated.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every property is nullable with a null default, so the generated adapter accepts a payload
 * missing any key, and callers must null-check each field, nested objects included.
 */
@JsonClass(generateAdapter = true)
data class CmInfoGetResponse(
    @Json(name = "cm")
    val cm: Int? = null,
    @Json(name = "app")
    val app: CmInfoGetResponseApp? = null,
    @Json(name = "bootloader")
    val bootloader: CmInfoGetResponseBootloader? = null,
    @Json(name = "servicepack")
    val servicepack: CmInfoGetResponseServicepack? = null,
    @Json(name = "chip")
    val chip: CmInfoGetResponseChip? = null,
    /* デバイス ID（装置の識別文字列） */
    @Json(name = "ident")
    val ident: String? = null,
    /* MAC アドレス */
    @Json(name = "mac")
    val mac: String? = null,
    /* QR コード情報 */
    @Json(name = "qrcode")
    val qrcode: String? = null,
    @Json(name = "m")
    val m: CmInfoGetResponseM? = null,
    @Json(name = "appliance")
    val appliance: CmInfoGetResponseAppliance? = null,
    @Json(name = "env")
    val env: String? = null,
    @Json(name = "pb")
    val pb: CmInfoGetResponsePb? = null,
    @Json(name = "ui")
    val ui: CmInfoGetResponseUi? = null
)
