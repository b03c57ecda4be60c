/*
 * Describes a power board by a numeric type and a whoami string, both with defaults so the class
 * can be built with no arguments.
 */
package com.briratia.hau.service.data.appliance.dto

internal class PowerBoardDto(
    private val type: Int = 0,
    private val whoami: String = ""
) {

    override fun toString(): String {
        return """
            PowerBoardDto
            (
               type=$type,
               whoami='$whoami'
            )
         """.trimIndent()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PowerBoardDto) return false

        if (type != other.type) return false
        if (whoami != other.whoami) return false

        return true
    }

    /**
     * An Int hashes to itself, so type 2 with whoami "x" gives 31 * 2 + 120 = 182.
     */
    override fun hashCode(): Int {
        var result = type.hashCode()
        result = 31 * result + whoami.hashCode()
        return result
    }
}
