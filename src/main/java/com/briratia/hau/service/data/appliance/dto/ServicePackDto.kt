/*
 * Holds a service pack's id and version, with equals, hashCode and toString all based on the
 * content of both fields.
 */
package com.briratia.hau.service.data.appliance.dto

internal class ServicePackDto(
    private val id: String,
    private val ver: String
) {

    /**
     * Prints the class name, then each field quoted on its own line, indented three spaces once
     * trimIndent removes the common margin.
     */
    override fun toString(): String {
        return """
            ServicePackDto
            (
               id='$id',
               ver='$ver'
            )
         """.trimIndent()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ServicePackDto) return false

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
