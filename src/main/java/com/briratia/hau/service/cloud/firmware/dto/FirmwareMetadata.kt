/*
 * Wraps the product list, which, unlike its neighbours' fields, has no default.
 */
package com.briratia.hau.service.cloud.firmware.dto

data class FirmwareMetadata (
        val products: List<Product>
)
