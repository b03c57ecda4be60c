/*
 * Holds the ipconfig object nested in an interface entry: ipaddr, netmask, gateway and dnshost as
 * nullable strings, which Moshi parses without any format checks.
 */
package com.briratia.hau.service.data.appliance.openapi.generated.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(
    generateAdapter = true,
)
public data class NetStateGetResponseInterfaceIpconfig(
    @Json(name = "ipaddr")
    public val ipaddr: String? = null,
    @Json(name = "netmask")
    public val netmask: String? = null,
    @Json(name = "gateway")
    public val gateway: String? = null,
    @Json(name = "dnshost")
    public val dnshost: String? = null,
)
