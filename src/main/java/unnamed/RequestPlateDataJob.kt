/*
 * Collects the view model's plate data and, for each non-null value, copies the plate's and the
 * appliance's model, serial, service and index into separate text views, then tells the fragment
 * the data is loaded.
 */
package unnamed

import com.briratia.hau.service.ui.plate.PlateUpdateFragment

class RequestPlateDataJob(private val fragment: PlateUpdateFragment) {
    suspend operator fun invoke() {
        fragment.viewModel.plateData().collect {
            // Null values are skipped without ending collection.
            it ?: return@collect
            fragment.binding.modelText.text = it.plate.model
            fragment.binding.serialNumberText.text = it.plate.serialNumber
            fragment.binding.serviceNumberText.text = it.plate.serviceNumber
            fragment.binding.indexText.text = it.plate.index
            fragment.binding.applianceInfo.run {
                modelText.text = it.appliance.model
                serialNumberText.text = it.appliance.serialNumber
                indexText.text = it.appliance.index
                serviceNumberText.text = it.appliance.serviceNumber
            }
            fragment.onDataLoaded()
        }
    }
}
