/*
 * Pairs an id with a version, and compares, hashes and prints instances by those two strings
 * rather than by identity.
 */
package com.briratia.hau.service.data.appliance.dto

internal class AppDto(
    private val id: String,
    private val ver: String
) {
    /**
     * trimIndent drops the blank first and last lines and the shared 12-space margin, so each
     * field stays indented three spaces under the parenthesis.
     */
    override fun toString(): String {
        return """
            AppDto
            (
               id='$id',
               ver='$ver'
            )
         """.trimIndent()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AppDto) return false

        if (id != other.id) return false
        if (ver != other.ver) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + ver.hashCode()
        return result
    }
}
