/*
 * Fetches appliance data for an auth token and maps its model type and connectivity solution type
 * to a product identifier. A failed fetch is returned unchanged. On success the checks run in
 * order, the first match wins, and UNDEFINED is the fallback.
 */
package unnamed

import com.briratia.hau.service.cloud.api.dto.ApplianceDataDto
import com.briratia.hau.service.cloud.api.dto.cm009ModelTypeList
import com.briratia.hau.service.data.appliance.dto.ProductIdentifier

/**
 * UseCase to identify the connectivity module based on appliance data from the cloud.
 */
class IdentifyConnectivityModuleUseCase(
    private val cloudApiRepository: ApplianceDataSource
) {

    /**
     * Returns an identifier for the connectivity module matching the appliance data fetched for the
     * provided [authToken].
     */
    suspend operator fun invoke(authToken: String): Result<ProductIdentifier, ErrorResponse> {
        // Unwraps the success value, or returns early with the failure so that its ErrorResponse
        // reaches the caller.
        val applianceData = when (val result = cloudApiRepository.fetchApplianceData(authToken)) {
            is Result.Failure -> return result
            is Result.Success -> result.value
        }
        // Example: modelType "K2" with solution type "INTEGRATED" gives CM001. "K2" with
        // "INTEGRATABLE" gives CM002. "K2" with any other solution type falls through to the later
        // checks.
        return Result.Success(
            if ((applianceData.modelType == "EIGER" || applianceData.modelType == "K2") &&
                applianceData.connectivitySolutionType == "INTEGRATED"
            ) {
                ProductIdentifier.CM001
            } else if (
                (applianceData.modelType == "EIGER" || applianceData.modelType == "K2") &&
                applianceData.connectivitySolutionType == "INTEGRATABLE"
            ) {
                ProductIdentifier.CM002
            } else if (applianceData.modelType == "CM006_COMPATIBLE") {
                // Only the model type is compared here, so CM006_COMPATIBLE matches whatever the
                // connectivity solution type is.
                ProductIdentifier.CM006
            } else if (
                cm009ModelTypeList.contains(applianceData.modelType) &&
                applianceData.connectivitySolutionType == "INTEGRATABLE"
            ) {
                ProductIdentifier.CM009
            } else {
                // Also reached when modelType is in cm009ModelTypeList but the solution type is
                // not INTEGRATABLE.
                ProductIdentifier.UNDEFINED
            }
        )
    }
}
