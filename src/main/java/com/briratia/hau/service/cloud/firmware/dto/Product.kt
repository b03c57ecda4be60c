/*
 * Holds a product's chunks in a mutable list editable in place.
 */
package com.briratia.hau.service.cloud.firmware.dto

data class Product(
        val chunkversionsummary: String = "",
        val identifier: String = "",
        val chunks: MutableList<Chunk> = mutableListOf()
)
