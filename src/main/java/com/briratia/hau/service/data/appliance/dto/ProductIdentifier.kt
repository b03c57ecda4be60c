/*
 * Maps numeric product type codes to named entries, each of which carries its code and a lowercase
 * name.
 */
package com.briratia.hau.service.data.appliance.dto

@Suppress("unused", "EnumEntryCase")
enum class ProductIdentifier(val typeValue: Int, val typeName: String) {
    CM001(1, "cm001"),
    CM002(2, "cm002"),
    CM006(6, "cm006"),
    CM009(9, "cm009"),
    UNDEFINED(-1, "undefined");

    companion object {
        /**
         * Null or unmatched input, such as 3, yields UNDEFINED, while 6 yields CM006.
         */
        fun fromTypeValue(integer: Int?) = when (integer) {
            CM001.typeValue -> CM001
            CM002.typeValue -> CM002
            CM006.typeValue -> CM006
            CM009.typeValue -> CM009
            else -> UNDEFINED
        }
    }
}
