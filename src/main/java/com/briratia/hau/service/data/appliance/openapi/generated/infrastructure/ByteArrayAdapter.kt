/*
 * Moshi adapter carrying a ByteArray in JSON as its UTF-8 text rather than an encoded form.
 */
package com.briratia.hau.service.data.appliance.openapi.generated.infrastructure

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

class ByteArrayAdapter {

    @FromJson
    fun fromJson(data: String): ByteArray = data.toByteArray(Charsets.UTF_8)

    @ToJson
    fun toJson(data: ByteArray): String = String(data, Charsets.UTF_8)
}
