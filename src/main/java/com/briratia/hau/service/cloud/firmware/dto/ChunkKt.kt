/*
 * Recognises firmware chunks by an exact, case-sensitive match on type.
 */
package com.briratia.hau.service.cloud.firmware.dto

const val TYPE_FIRMWARE = "firmware"

fun Chunk.isFirmwareChunk(): Boolean{
    return type == TYPE_FIRMWARE
}
