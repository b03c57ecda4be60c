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

import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query
import retrofit2.Response
import retrofit2.http.Path
import retrofit2.http.Body
import okhttp3.RequestBody
import retrofit2.http.GET

/**
 * Every method is a suspend function, so it can only be called from a coroutine or another suspend
 * function. pb/dip and appliance/service-mode each have a read method and a write method that
 * repeat the same path string under different annotations. Renaming the path in one leaves its
 * partner pointing at the old path. In the two zone methods, the "zone" name given to the
 * parameter annotation matches the {zone} segment of the path string, so renaming one without the
 * other breaks that match. Each method returns its result wrapped in Response.
 */
interface DefaultApi {
    /**
     * Reset a CM.
     *
     * @param cmd
     */
    @GET("cm/reset")
    suspend fun resetCm(@Query("cmd") cmd: Int?): Response<Unit>

    /**
     * Upload a new firmware for the CM.
     *
     * @param body
     */
    @POST("cm/firmware")
    suspend fun uploadCmFirmware(@Body body: RequestBody): Response<Unit>

    /**
     * Get the log of the current CM.
     *
     * @param preserve
     */
    @GET("cm/logs")
    suspend fun getCmLogs(@Query("preserve") preserve: Boolean?): Response<String>

    /**
     * Get information about the CM.
     */
    @GET("cm/info")
    suspend fun getCmInfo(): Response<CmInfoGetResponse>

    /**
     * Set the service mode of the appliance.
     *
     * @param applianceServiceModePutBody
     */
    @PUT("appliance/service-mode")
    suspend fun putApplianceServiceMode(@Body applianceServiceModePutBody: ApplianceServiceModePutBody): Response<Unit>

    /**
     * Read the value of all condenser-fan-related variables
     */
    @GET("appliance/condenser-fan")
    suspend fun getApplianceCondenserFan(): Response<ApplianceCondenserFanGetResponse>

    /**
     * Get the status of the configurable DIP switches.
     */
    @GET("pb/dip")
    suspend fun getPbDip(): Response<PbDipGetResponse>

    /**
     * Read the current values of all info variables.
     */
    @GET("appliance/info")
    suspend fun getApplianceInfo(): Response<ApplianceInfoGetResponse>

    /**
     * Read the value of all counter-related variables
     */
    @GET("appliance/counter")
    suspend fun getApplianceCounter(): Response<ApplianceCounterGetResponse>

    /**
     * Read the biofresh data of a zone.
     *
     * @param zone Number of the zone from which to poll the data.
     */
    @GET("zones/{zone}/biofresh")
    suspend fun getZoneBiofresh(@Path("zone") zone: Int): Response<ZoneBiofreshGetResponse>

    /**
     * Write the values of the configurable DIP switches.
     *
     * @param pbDipPutBody
     */
    @PUT("pb/dip")
    suspend fun putPbDip(@Body pbDipPutBody: PbDipPutBody): Response<Unit>

    /**
     * Read the static information about a zone.
     *
     * @param zone Number of the zone from which to poll the data.
     */
    @GET("zones/{zone}/info")
    suspend fun getZoneInfo(@Path("zone") zone: Int): Response<ZoneInfoGetResponse>

    /**
     * Read the value of all compressor-related variables
     */
    @GET("appliance/compressor")
    suspend fun getApplianceCompressor(): Response<ApplianceCompressorGetResponse>

    /**
     * Get the service mode from the appliance.
     */
    @GET("appliance/service-mode")
    suspend fun getApplianceServiceMode(): Response<ApplianceServiceModeGetResponse>

}
