/*
 * Holds two strings, id and pd, that are compared, hashed and printed by content, so equal pairs
 * behave the same as set members or map keys.
 */
package com.briratia.hau.service.data.appliance.dto

internal class MDto(
    private val id: String,
    private val pd: String
) {

    override fun toString(): String {
        return """
            MDto
            (
               id='$id',
               pd='$pd'
            )
         """.trimIndent()
    }

    /**
     * An identical reference returns true at once, while any other type, or a differing field,
     * returns false.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MDto) return false

        if (id != other.id) return false
        if (pd != other.pd) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + pd.hashCode()
        return result
    }
}
