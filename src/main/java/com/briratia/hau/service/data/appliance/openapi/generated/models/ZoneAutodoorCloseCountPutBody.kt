/*
 * Body carrying one integer count; default Moshi encoding omits a null value.
 */
package com.briratia.hau.service.data.appliance.openapi.generated.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ZoneAutodoorCloseCountPutBody (

    @Json(name = "value")
    val value: kotlin.Int? = null

)
