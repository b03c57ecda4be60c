/*
 * Passes the given service-mode body to the repository api's putApplianceServiceMode and returns
 * its result.
 */
package unnamed

import com.briratia.hau.service.data.appliance.openapi.generated.models.ApplianceServiceModePutBody

class SetServiceModeJob(
    private val repository: DiagnosisRepositoryImpl,
    private val body: ApplianceServiceModePutBody
) {

    suspend operator fun invoke() = repository.api.putApplianceServiceMode(body)
}
