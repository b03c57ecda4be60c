package com.briratia.hau.service.data.appliance.dto

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

/**
 * Converts a ProductIdentifier from and to its JSON int value.
 */
class ProductIdentifierAdapter {
    /**
     * Unknown ints parse to UNDEFINED. Writing UNDEFINED back then emits -1.
     */
    @FromJson
    fun fromJson(type: Int) = ProductIdentifier.fromTypeValue(type)

    @ToJson
    fun toJson(enum: ProductIdentifier) = enum.typeValue
}
