/*
 * Moshi-mapped interface entry: type code, MAC and nested IP settings, each null when its JSON key
 * is missing.
 */
package com.briratia.hau.service.data.appliance.openapi.generated.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(
    generateAdapter = true,
)
public data class NetStateGetResponseInterface(
    @Json(name = "type")
    public val type: NetStateGetResponseInterface.Type? = null,
    @Json(name = "mac")
    public val mac: String? = null,
    @Json(name = "ipconfig")
    public val ipconfig: NetStateGetResponseInterfaceIpconfig? = null,
) {
    public enum class Type(
        public val `value`: Int,
    ) {
        @Json(name = "0")
        _0(0),
        @Json(name = "1")
        _1(1),
        @Json(name = "2")
        _2(2),
    }
}
