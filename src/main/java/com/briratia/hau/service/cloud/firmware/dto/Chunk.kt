/*
 * Describes one named, typed, versioned chunk and its artifacts; every field has an empty or zero
 * default.
 */
package com.briratia.hau.service.cloud.firmware.dto

data class Chunk(
        val artifacts: List<Artifact> = listOf(),
        val id: Long = 0,
        val name: String = "",
        val type: String = "",
        val version: String = ""
)
