/*
 * Wraps a bootloader id and version with value equality: two instances compare equal, and hash
 * alike, whenever both strings match.
 */
package com.briratia.hau.service.data.appliance.dto

internal class BootloaderDto(
    private val id: String,
    private val ver: String
) {
    override fun toString(): String {
        return """
            BootloaderDto
            (
               id='$id',
               ver='$ver'
            )
         """.trimIndent()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BootloaderDto) return false

        if (id != other.id) return false
        if (ver != other.ver) return false

        return true
    }

    /**
     * For id "a" and ver "b", the hash is 31 * 97 + 98 = 3105.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + ver.hashCode()
        return result
    }

}
