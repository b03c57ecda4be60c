/*
 * Moshi model of a GET reply carrying identification data: name, index, serial, service and
 * article numbers, configuration and OEM strings, plus an integer visibility. Every field is
 * nullable and defaults to null, so missing keys parse without error and callers must null-check
 * each one.
 */
package com.briratia.hau.service.data.appliance.openapi.generated.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(
    generateAdapter = true,
)
public data class PbDipGetResponse(
    @Json(name = "lhName")
    public val lhName: String? = null,
    @Json(name = "index")
    public val index: String? = null,
    @Json(name = "lhSerialNumber")
    public val lhSerialNumber: String? = null,
    @Json(name = "lhServiceNumber")
    public val lhServiceNumber: String? = null,
    @Json(name = "articleNumber")
    public val articleNumber: String? = null,
    @Json(name = "applianceConfiguration")
    public val applianceConfiguration: String? = null,
    @Json(name = "oemType")
    public val oemType: String? = null,
    @Json(name = "oemSerialNumber")
    public val oemSerialNumber: String? = null,
    @Json(name = "oemArticleNumber")
    public val oemArticleNumber: String? = null,
    @Json(name = "visibility")
    public val visibility: Int? = null,
)
