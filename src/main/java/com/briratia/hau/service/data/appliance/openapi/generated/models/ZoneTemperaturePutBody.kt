package com.briratia.hau.service.data.appliance.openapi.generated.models

import unnamed.JsonModel
import unnamed.JsonName

/**
 * When built without an argument, value stays null.
 */
@JsonModel(generateAdapter = true)
public data class ZoneTemperaturePutBody(

    @JsonName(name = "value")
    private val value: kotlin.Double? = null

)
