/*
 * Fills a diagnosis fragment's appliance view: it asks the fragment's view model to bind the
 * shared appliance id, takes the first emitted metadata, and writes its text fields, product icon,
 * found message and remote image into the fragment's binding. It then attaches the two buttons
 * that send navigation actions to the view model. Because it can be invoked with or without a
 * scope, it can be passed where a suspend (CoroutineScope) -> Unit is expected.
 */
package unnamed

import android.view.View
import com.bumptech.glide.Glide
import com.briratia.hau.service.R
import com.briratia.hau.service.data.appliance.dto.ProductIdentifier
import com.briratia.hau.service.ui.diagnosis.appliance.DiagnosisApplianceFragment
import com.briratia.hau.service.ui.diagnosis.appliance.DiagnosisApplianceViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.firstOrNull

class DiagnosisBindJob(
    private val fragment: DiagnosisApplianceFragment
) : suspend (CoroutineScope) -> Unit {

    /**
     * The scope is ignored; this only forwards to the no-argument invoke.
     */
    override suspend fun invoke(scope: CoroutineScope) = invoke()

    suspend operator fun invoke() {
        val viewModel = fragment.viewModel
        val applianceId = fragment.sharedViewModel.applianceId
        // Suspends until the first value or until the flow completes; an empty flow gives null,
        // which skips all metadata rendering below.
        val applianceMetadata = viewModel.bind(applianceId).firstOrNull()
        val binding = fragment.binding
        
        applianceMetadata?.let {
            binding.applianceInfo.serviceNumberText.text = it.serviceNumber
            binding.applianceInfo.modelText.text = it.model
            binding.applianceInfo.nameText.text = it.name
            binding.applianceInfo.indexText.text = it.index

            // Shown up front so the branches with an icon need not set it; CM001 and unlisted
            // identifiers hide it again.
            binding.productIcon.visibility = View.VISIBLE
            when (it.productIdentifier) {
                ProductIdentifier.CM002 -> {
                    binding.productIcon.setImageResource(R.drawable.ic_cm002)
                    binding.foundText.text = fragment.getText(R.string.diagnosis_label_appliance_with_sdb_found)
                }

                ProductIdentifier.CM001 -> {
                    binding.productIcon.visibility = View.GONE
                    binding.foundText.text = fragment.getText(R.string.diagnosis_label_appliance_sdb_integrated_found)
                }

                ProductIdentifier.CM006 -> {
                    binding.productIcon.setImageResource(R.drawable.ic_cm006)
                    binding.foundText.text = fragment.getText(R.string.diagnosis_label_appliance_with_smart_module_found)
                }

                ProductIdentifier.CM009 -> {
                    binding.productIcon.setImageResource(R.drawable.ic_cm009)
                    binding.foundText.text = fragment.getText(R.string.diagnosis_label_appliance_with_sdb_found)
                }

                else -> {
                    binding.productIcon.visibility = View.GONE
                    binding.foundText.text = fragment.getText(R.string.diagnosis_label_appliance_found_unknown)
                }
            }

            // An empty URL leaves applianceImage untouched; otherwise Glide loads the image and
            // fits it centered into the view.
            if (it.imageUrl.isNotEmpty()) {
                Glide
                    .with(fragment.requireContext())
                    .load(it.imageUrl)
                    .fitCenter()
                    .into(binding.applianceImage);
            }
        }

        // Listeners are set even when no metadata arrived, but only after the bind flow has
        // emitted or completed.
        binding.diagnosisButtonDownloadFirmware.setOnClickListener {
            fragment.viewModel.send(DiagnosisApplianceViewModel.NavigationAction.ToFirmwareLoad)
        }

        binding.diagnosisButtonConnect.setOnClickListener {
            fragment.viewModel.send(DiagnosisApplianceViewModel.NavigationAction.ToApplianceSearch)
        }
    }
}
