/*
 * Body sending a step as one nullable integer under "value", with no bound check here.
 */
package com.briratia.hau.service.data.appliance.openapi.generated.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ZoneBiofreshStepPutBody(

    @Json(name = "value")
    val value: Int? = null

)
