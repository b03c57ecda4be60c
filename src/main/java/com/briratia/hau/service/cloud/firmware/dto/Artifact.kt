package com.briratia.hau.service.cloud.firmware.dto

import unnamed.JsonName

/**
 * The hyphenated JSON keys are named through JsonName. Every field has an empty or zero default.
 */
data class Artifact(
        @JsonName(name = "content-type")
        val contentType: String = "",
        @JsonName(name = "download-url")
        val downloadUrl: String = "",
        val filename: String = "",
        val id: Long = 0,
        val sha1: String = ""
)
