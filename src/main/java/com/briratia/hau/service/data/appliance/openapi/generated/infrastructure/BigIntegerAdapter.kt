/*
 * Moshi adapter mapping BigInteger to and from its decimal string in JSON.
 */
package com.briratia.hau.service.data.appliance.openapi.generated.infrastructure

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.math.BigInteger

class BigIntegerAdapter {

    @FromJson
    fun fromJson(value: String): BigInteger = BigInteger(value)

    @ToJson
    fun toJson(value: BigInteger): String = value.toString()
}
