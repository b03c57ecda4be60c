/*
 * Carries a chip's id, version and MAC string, and equality, hashing and toString all cover these
 * three fields.
 */
package com.briratia.hau.service.data.appliance.dto

internal class ChipDto(
    private val id: String,
    private val ver: String,
    private val mac: String
) {

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + ver.hashCode()
        result = 31 * result + mac.hashCode()
        return result
    }

    override fun toString(): String {
        return """
            ChipDto
            (
               id='$id',
               ver='$ver',
               mac='$mac'
            )
         """.trimIndent()
    }

    /**
     * Fields are compared in declaration order, and the first mismatch returns false without
     * checking the rest.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ChipDto) return false

        if (id != other.id) return false
        if (ver != other.ver) return false
        if (mac != other.mac) return false

        return true
    }
}
