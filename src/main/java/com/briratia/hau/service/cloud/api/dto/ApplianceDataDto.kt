/*
 * Carries one appliance's descriptive fields as nullable strings.
 */
package com.briratia.hau.service.cloud.api.dto

/**
 * Every field defaults to null, so missing values stay null; the type and display fields are
 * matched against constants defined alongside.
 */
data class ApplianceDataDto(
        val articleDescription: String? = null,
        val index: String? = null,
        val modelDescription: String? = null,
        val deviceId: String? = null,
        val serviceNumber: String? = null,
        val imageUrl: String? = null,
        val modelType: String? = null,
        val connectivitySolutionType: String? = null,
        val displayPosition: String? = null,
        val displayDesignType: String? = null
)
