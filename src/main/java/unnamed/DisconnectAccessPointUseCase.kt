/*
 * Tears down the appliance access-point session by either clearing the appliance cache or stopping
 * diagnosis and closing the access point, then disconnects Wi-Fi.
 */
package unnamed

class DisconnectAccessPointUseCase(
    private val wifiConnector: WifiConnector,
    private val readinessState: ReadinessState,
    private val applianceRepository: ApplianceRepository,
    private val diagnosisRepository: AppRepository,
) {
    suspend operator fun invoke(): Result<Unit, Unit> {
        val diagnosisResult: Result<Unit, Unit> = when {
            // Example: isBusy true with isReady false takes this branch, and only both true stops
            // diagnosis; disconnect runs after either branch.
            !(readinessState.isBusy && readinessState.isReady) -> {
                applianceRepository.clearCache()
                Result.Success(Unit)
            }
            else -> {
                val diagnosisResult = diagnosisRepository.stopDiagnosis()
                applianceRepository.closeAccessPoint()
                diagnosisResult
            }
        }
        wifiConnector.disconnect(30_000L)
        return diagnosisResult
    }
}
