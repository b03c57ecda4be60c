/*
 * Holds an appliance's type, index and serial strings, with equality, hashing and text all built
 * from those three fields in that order.
 */
package com.briratia.hau.service.data.appliance.dto

internal class ApplianceDto(
    private val type: String,
    private val index: String,
    private val serial: String
) {

    /**
     * Each field is folded in as result = 31 * result + field.hashCode(), so objects that are
     * equal under equals always get equal hashes.
     */
    override fun hashCode(): Int {
        var result = type.hashCode()
        result = 31 * result + index.hashCode()
        result = 31 * result + serial.hashCode()
        return result
    }

    override fun toString(): String {
        return """
            ApplianceDto
            (
               type='$type',
               index='$index',
               serial='$serial'
            )
         """.trimIndent()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ApplianceDto) return false

        if (type != other.type) return false
        if (index != other.index) return false
        if (serial != other.serial) return false

        return true
    }

}
