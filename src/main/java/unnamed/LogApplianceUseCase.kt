/*
 * Fetches six appliance readings one after another and logs them all once every fetch has
 * returned. If the appliance info succeeded, it then fetches and logs each zone. Successes go to
 * trace after an info-level separator, and failures go to error.
 */
package unnamed

class LogApplianceUseCase(private val applianceRepository: ApplianceRepository) {
    suspend operator fun invoke() {
        val applianceInfoRes = applianceRepository.fetchApplianceInfo()
        val applianceMainModeRes = applianceRepository.fetchServiceModeStatus()
        val compressorRes = applianceRepository.fetchCompressor()
        val condenserFanRes = applianceRepository.fetchCondenserFan()
        val countersRes = applianceRepository.fetchApplianceCounter()
        val biofreshInfoRes = applianceRepository.fetchBiofreshSensor()

        logResult("Appliance Info:\n", applianceInfoRes)
        logResult("Appliance Main Mode:\n", applianceMainModeRes)
        logResult("Compressor:\n", compressorRes)
        logResult("Condenser-Fan:\n", condenserFanRes)
        logResult("Appliance Counter:\n", countersRes)
        logResult("BioFresh Info:\n", biofreshInfoRes)

        // The zone count comes only from a successful appliance info, so a failed fetch skips zone
        // logging.
        val applianceInfo = (applianceInfoRes as? Result.Success)?.data ?: return
        logZones(applianceInfo)
    }

    fun logResult(logMsg: String, result: Result<*, *>) {
        if (result is Result.Success) {
            Logger.info("###########################################################################")
            val msg = "$logMsg${result.data}\n"
            Logger.trace(msg)
        } else {
            val msg = "$logMsg$result"
            Logger.error(msg)
        }
    }

    suspend fun logZones(applianceInfo: ApplianceInfo) {
        Logger.info("###########################################################################")
        val nofZones = applianceInfo.zones
        // Only a negative count is reported. With zero, the loop runs no times and logs just the
        // separator. With 3, zones 0, 1 and 2 are fetched in turn.
        if (nofZones < 0) {
            Logger.trace("ERROR: NO ZONES AVAILABLE")
            return
        }

        for (zone in 0 until nofZones) {
            // A failed zone is logged and the loop goes on to the next zone.
            val zoneResult = applianceRepository.fetchZoneInfo(zone)
            if (zoneResult is Result.Success) {
                // The whole result object is logged here, not its data as in logResult.
                val msg = "Zone ($zone):\n$zoneResult\n"
                Logger.trace(msg)
            } else {
                val msg = "Error while fetching zone ($zone) info: $zoneResult"
                Logger.error(msg)
            }
        }
    }
}
