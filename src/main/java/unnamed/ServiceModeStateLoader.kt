/*
 * Logs the start of a fetch, waits three seconds, then sets the view model's service-mode
 * activated and updating states to false.
 */
package unnamed

import com.briratia.hau.service.ui.diagnosis.dashboard.DiagnosisDashboardViewModel
import kotlinx.coroutines.delay

class ServiceModeStateLoader(private val viewModel: DiagnosisDashboardViewModel) {

    suspend fun load() {
        AppLogger.log(null, "---- initial fetching of the service mode activated state")
        delay(3000)
        viewModel.serviceModeActivated.value = false
        viewModel.serviceModeUpdating.value = false
    }

}
