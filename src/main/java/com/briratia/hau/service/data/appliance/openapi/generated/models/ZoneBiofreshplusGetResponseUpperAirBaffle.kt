package com.briratia.hau.service.data.appliance.openapi.generated.models

import unnamed.cl1
import unnamed.hl1

/**
 * value, min and max may each be null, and nothing here enforces min <= value <= max.
 */
@hl1(generateAdapter = true)
data class ZoneBiofreshplusGetResponseUpperAirBaffle (
    @cl1(name = "shortText")
    val shortText: String? = null,
    @cl1(name = "value")
    val value: Int? = null,
    @cl1(name = "min")
    val min: Int? = null,
    @cl1(name = "max")
    val max: Int? = null
)
