package com.briratia.hau.service.data.appliance.openapi.generated.models

import unnamed.cl1
import unnamed.hl1

/**
 * Every part defaults to null, so an instance can lack any of them; readers must null-check each
 * part before use.
 */
@hl1(generateAdapter = true)
data class ZoneBiofreshplusGetResponse (
    @cl1(name = "mode")
    val mode: ZoneBiofreshplusGetResponseMode? = null,
    @cl1(name = "upperAirBaffle")
    val upperAirBaffle: ZoneBiofreshplusGetResponseUpperAirBaffle? = null,
    @cl1(name = "lowerAirBaffle")
    val lowerAirBaffle: ZoneBiofreshplusGetResponseLowerAirBaffle? = null,
    @cl1(name = "heater")
    val heater: ZoneBiofreshplusGetResponseHeater? = null,
    @cl1(name = "light")
    val light: ZoneBiofreshplusGetResponseLight? = null,
    @cl1(name = "humidifier")
    val humidifier: ZoneBiofreshplusGetResponseHumidifier? = null
)
