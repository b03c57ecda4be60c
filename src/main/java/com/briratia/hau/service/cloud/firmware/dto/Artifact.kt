package com.briratia.hau.service.cloud.firmware.dto

import com.squareup.moshi.Json

/**
 * The hyphenated JSON keys are named through @Json. Every field has an empty or zero default.
 */
data class Artifact(
        @Json(name = "content-type")
        val contentType: String = "",
        @Json(name = "download-url")
        val downloadUrl: String = "",
        val filename: String = "",
        val id: Long = 0,
        val sha1: String = ""
)
