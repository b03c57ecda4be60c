/*
 * Wraps the failure alarm as a single nullable integer state, which stays null when the key is
 * absent.
 */
package com.briratia.hau.service.data.appliance.openapi.generated.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApplianceStateGetResponseFailureAlarm(

    @Json(name = "state")
    val state: Int? = null
)
