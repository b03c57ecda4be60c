/*
 * Holds the decoded reply for an ice maker zone. Five top-level fields use nested enums that
 * accept only the names "0", "1" and "2". The rest are plain Int or separate model classes with
 * their own adapters. Every property is nullable and defaults to null, so a key missing from the
 * JSON leaves that property null rather than failing the parse.
 */
package com.briratia.hau.service.data.appliance.openapi.generated.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class ZoneIceMakerGetResponse(
  @Json(name = "state") 
  val state: State? = null,
  @Json(name = "waterEmptyAlarm") 
  val waterEmptyAlarm: WaterEmptyAlarm? = null,
  @Json(name = "drawerMissingAlarm") 
  val drawerMissingAlarm: DrawerMissingAlarm? = null,
  @Json(name = "drawerFullAlarm") 
  val drawerFullAlarm: DrawerFullAlarm? = null,
  @Json(name = "failureAlarm") 
  val failureAlarm: FailureAlarm? = null,
  @Json(name = "status") 
  val status: ZoneIceMakerGetResponseStatus? = null,
  @Json(name = "operatingTime") 
  val operatingTime: Int? = null,
  @Json(name = "iceCubeSize") 
  val iceCubeSize: ZoneIceMakerGetResponseIceCubeSize? = null,
  @Json(name = "ejectionCount") 
  val ejectionCount: ZoneIceMakerGetResponseEjectionCount? = null,
  @Json(name = "trayMotor") 
  val trayMotor: ZoneIceMakerGetResponseTrayMotor? = null,
  @Json(name = "fan") 
  val fan: ZoneIceMakerGetResponseFan? = null,
  @Json(name = "waterPump") 
  val waterPump: ZoneIceMakerGetResponseWaterPump? = null,
  @Json(name = "airSensor") 
  val airSensor: ZoneIceMakerGetResponseAirSensor? = null,
  @Json(name = "drawerSensor") 
  val drawerSensor: ZoneIceMakerGetResponseDrawerSensor? = null,
  @Json(name = "waterTankSensor") 
  val waterTankSensor: ZoneIceMakerGetResponseWaterTankSensor? = null,
  @Json(name = "waterInletHeater") 
  val waterInletHeater: ZoneIceMakerGetResponseWaterInletHeater? = null,
  @Json(name = "light") 
  val light: ZoneIceMakerGetResponseLight? = null,
) {
  // Moshi picks a constant by its @Json name. The private Int passed to the constructor is not
  // read when decoding, so changing it alone changes nothing in the JSON.
  public enum class State(
    private val `value`: Int,
  ) {
    @Json(name = "0")
    `_0`(0),
    @Json(name = "1")
    `_1`(1),
    @Json(name = "2")
    `_2`(2),
  }

  // This enum has the same three names as State. A name outside "0" to "2" makes Moshi's default
  // enum adapter throw rather than yield null.
  public enum class WaterEmptyAlarm(
    private val `value`: Int,
  ) {
    @Json(name = "0")
    `_0`(0),
    @Json(name = "1")
    `_1`(1),
    @Json(name = "2")
    `_2`(2),
  }

  public enum class DrawerMissingAlarm(
    private val `value`: Int,
  ) {
    @Json(name = "0")
    `_0`(0),
    @Json(name = "1")
    `_1`(1),
    @Json(name = "2")
    `_2`(2),
  }

  public enum class DrawerFullAlarm(
    private val `value`: Int,
  ) {
    @Json(name = "0")
    `_0`(0),
    @Json(name = "1")
    `_1`(1),
    @Json(name = "2")
    `_2`(2),
  }

  // Each of these five enums lists its names separately, so a new name must be added to every enum
  // that needs it.
  public enum class FailureAlarm(
    private val `value`: Int,
  ) {
    @Json(name = "0")
    `_0`(0),
    @Json(name = "1")
    `_1`(1),
    @Json(name = "2")
    `_2`(2),
  }
}
