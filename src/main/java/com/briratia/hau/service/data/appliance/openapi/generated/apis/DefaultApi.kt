package com.briratia.hau.service.data.appliance.openapi.generated.apis

import com.briratia.hau.service.data.appliance.openapi.generated.models.ApplianceCompressorGetResponse
import com.briratia.hau.service.data.appliance.openapi.generated.models.ApplianceCondenserFanGetResponse
import com.briratia.hau.service.data.appliance.openapi.generated.models.ApplianceCounterGetResponse
import com.briratia.hau.service.data.appliance.openapi.generated.models.ApplianceInfoGetResponse
import com.briratia.hau.service.data.appliance.openapi.generated.models.ApplianceServiceModeGetResponse
import com.briratia.hau.service.data.appliance.openapi.generated.models.ApplianceServiceModePutBody
import com.briratia.hau.service.data.appliance.openapi.generated.models.CmInfoGetResponse
import com.briratia.hau.service.data.appliance.openapi.generated.models.PbDipGetResponse
import com.briratia.hau.service.data.appliance.openapi.generated.models.PbDipPutBody
import com.briratia.hau.service.data.appliance.openapi.generated.models.ZoneBiofreshGetResponse
import com.briratia.hau.service.data.appliance.openapi.generated.models.ZoneInfoGetResponse

import unnamed.bg2
import unnamed.cg2
import unnamed.lq2
import unnamed.ny2
import unnamed.qh2
import unnamed.uj
import unnamed.uw2
import unnamed.w51

/**
 * Every method is a suspend function, so it can only be called from a coroutine or another suspend
 * function. pb/dip and appliance/service-mode each have a read method and a write method that
 * repeat the same path string under different annotations. Renaming the path in one leaves its
 * partner pointing at the old path. In the two zone methods, the "zone" name given to the
 * parameter annotation matches the {zone} segment of the path string, so renaming one without the
 * other breaks that match. Each method returns its result wrapped in ny2.
 */
interface DefaultApi {
    /**
     * Reset a CM.
     *
     * @param cmd
     */
    @w51("cm/reset")
    suspend fun resetCm(@lq2("cmd") cmd: Int?): ny2<Unit>

    /**
     * Upload a new firmware for the CM.
     *
     * @param body
     */
    @bg2("cm/firmware")
    suspend fun uploadCmFirmware(@uj body: uw2): ny2<Unit>

    /**
     * Get the log of the current CM.
     *
     * @param preserve
     */
    @w51("cm/logs")
    suspend fun getCmLogs(@lq2("preserve") preserve: Boolean?): ny2<String>

    /**
     * Get information about the CM.
     */
    @w51("cm/info")
    suspend fun getCmInfo(): ny2<CmInfoGetResponse>

    /**
     * Set the service mode of the appliance.
     *
     * @param applianceServiceModePutBody
     */
    @cg2("appliance/service-mode")
    suspend fun putApplianceServiceMode(@uj applianceServiceModePutBody: ApplianceServiceModePutBody): ny2<Unit>

    /**
     * Read the value of all condenser-fan-related variables
     */
    @w51("appliance/condenser-fan")
    suspend fun getApplianceCondenserFan(): ny2<ApplianceCondenserFanGetResponse>

    /**
     * Get the status of the configurable DIP switches.
     */
    @w51("pb/dip")
    suspend fun getPbDip(): ny2<PbDipGetResponse>

    /**
     * Read the current values of all info variables.
     */
    @w51("appliance/info")
    suspend fun getApplianceInfo(): ny2<ApplianceInfoGetResponse>

    /**
     * Read the value of all counter-related variables
     */
    @w51("appliance/counter")
    suspend fun getApplianceCounter(): ny2<ApplianceCounterGetResponse>

    /**
     * Read the biofresh data of a zone.
     *
     * @param zone Number of the zone from which to poll the data.
     */
    @w51("zones/{zone}/biofresh")
    suspend fun getZoneBiofresh(@qh2("zone") zone: Int): ny2<ZoneBiofreshGetResponse>

    /**
     * Write the values of the configurable DIP switches.
     *
     * @param pbDipPutBody
     */
    @cg2("pb/dip")
    suspend fun putPbDip(@uj pbDipPutBody: PbDipPutBody): ny2<Unit>

    /**
     * Read the static information about a zone.
     *
     * @param zone Number of the zone from which to poll the data.
     */
    @w51("zones/{zone}/info")
    suspend fun getZoneInfo(@qh2("zone") zone: Int): ny2<ZoneInfoGetResponse>

    /**
     * Read the value of all compressor-related variables
     */
    @w51("appliance/compressor")
    suspend fun getApplianceCompressor(): ny2<ApplianceCompressorGetResponse>

    /**
     * Get the service mode from the appliance.
     */
    @w51("appliance/service-mode")
    suspend fun getApplianceServiceMode(): ny2<ApplianceServiceModeGetResponse>

}
