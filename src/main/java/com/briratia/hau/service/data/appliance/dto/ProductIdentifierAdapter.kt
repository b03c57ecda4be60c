package com.briratia.hau.service.data.appliance.dto

import unnamed.ParseFromJson
import unnamed.WriteToJson

/**
 * Converts a ProductIdentifier from and to its JSON int value.
 */
class ProductIdentifierAdapter {
    /**
     * Unknown ints parse to UNDEFINED. Writing UNDEFINED back then emits -1.
     */
    @ParseFromJson
    fun fromJson(type: Int) = ProductIdentifier.fromTypeValue(type)

    @WriteToJson
    fun toJson(enum: ProductIdentifier) = enum.typeValue
}
