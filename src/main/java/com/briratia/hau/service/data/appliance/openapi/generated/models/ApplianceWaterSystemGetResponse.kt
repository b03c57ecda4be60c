/*
 * Groups the water system reply into three valve objects (dispenser, ice cube and safety), each
 * decoded by its own nested model and null when its key is absent.
 */
package com.briratia.hau.service.data.appliance.openapi.generated.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApplianceWaterSystemGetResponse(

    @Json(name = "waterDispenserValve")
    val waterDispenserValve: ApplianceWaterSystemGetResponseWaterDispenserValve? = null,

    @Json(name = "waterIcecubeValve")
    val waterIcecubeValve: ApplianceWaterSystemGetResponseWaterIcecubeValve? = null,

    @Json(name = "waterSafetyValve")
    val waterSafetyValve: ApplianceWaterSystemGetResponseWaterSafetyValve? = null
)
