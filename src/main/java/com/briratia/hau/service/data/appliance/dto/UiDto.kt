/*
 * Wraps two strings, type and whoami, and compares instances by value: equals and hashCode both
 * use these two fields, so matching values count as equal in sets and maps, and toString prints
 * each field on its own line.
 */
package com.briratia.hau.service.data.appliance.dto

class UiDto(
    val type: String,
    val whoami: String,
) {

    override fun toString(): String =
        "UiDto\n" +
                "(\n" +
                "   type=" + "'" + type + "'" + ",\n" +
                "   whoami=" + "'" + whoami + "'" + "\n" +
                ")"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is UiDto) return false

        if (type != other.type) return false
        if (whoami != other.whoami) return false

        return true
    }

    override fun hashCode(): Int {
        var result = type.hashCode()
        result = 31 * result + whoami.hashCode()
        return result
    }
}
