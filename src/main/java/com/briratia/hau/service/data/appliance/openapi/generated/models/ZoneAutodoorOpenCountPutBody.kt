/*
 * Request body with one nullable integer, read and written by Moshi under the key "value".
 */
package com.briratia.hau.service.data.appliance.openapi.generated.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ZoneAutodoorOpenCountPutBody(

    @Json(name = "value")
    val value: Int? = null

)
