/*
 * Shows the diagnosis screen for a found appliance: it inflates a data-bound layout, sends back
 * presses and the firmware button as navigation actions to the view model, and shows or hides the
 * connect and download buttons for each UI state passed to renderState. The binding is set in
 * onCreateView, so onViewCreated and renderState depend on inflation having run first.
 */
package com.briratia.hau.service.ui.diagnosis.appliance

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import com.briratia.hau.service.R
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import unnamed.DiagnosisApplianceArgs
import unnamed.DiagnosisBindJob
import unnamed.FragmentDiagnosisApplianceFoundBinding
import unnamed.ViewModelContract
import unnamed.ViewState

@AndroidEntryPoint
class DiagnosisApplianceFragment : Hilt_DiagnosisApplianceFragment() {

    override val viewModel: DiagnosisApplianceViewModel by viewModels()
    lateinit var binding: FragmentDiagnosisApplianceFoundBinding
    val sharedViewModel: DiagnosisApplianceArgs by navArgs()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Passing the fragment as owner ties the callback to its lifecycle, so it only intercepts
        // back presses while this fragment is started.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            // Turning itself off means only the first back press is handled here; later presses go
            // to the next enabled callback or the default back handling.
            isEnabled = false
            viewModel.loadingIndicator.stop()
            viewModel.send(DiagnosisApplianceViewModel.NavigationAction.ToSerialInput)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_diagnosis_appliance_found, container,
            false
        )
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // This runs on every onStart, so each return to the started state launches a new job.
        // lifecycleScope cancels these jobs only when the fragment is destroyed.
        lifecycleScope.launch(block = DiagnosisBindJob(this@DiagnosisApplianceFragment))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // bind onClickListener to button in fragment
        binding.diagnosisButtonDownloadFirmware.setOnClickListener {
            viewModel.send(DiagnosisApplianceViewModel.NavigationAction.ToFirmwareLoad)
        }
    }

    override fun getViewModelContract(): ViewModelContract {
        return viewModel
    }

    override fun renderState(viewState: ViewState): Boolean {

        // A state that is not a UiState makes this cast throw instead of reaching the else branch.
        when (viewState as DiagnosisApplianceViewModel.UiState) {

            DiagnosisApplianceViewModel.UiState.Idle -> Unit
            DiagnosisApplianceViewModel.UiState.FirmwareUpdateAvailable -> {
                binding.diagnosisButtonConnect.visibility = View.VISIBLE
                binding.diagnosisButtonDownloadFirmware.visibility = View.GONE
            }
            DiagnosisApplianceViewModel.UiState.NoFirmwareUpdate -> {
                binding.diagnosisButtonConnect.visibility = View.GONE
                binding.diagnosisButtonDownloadFirmware.visibility = View.VISIBLE
            }
            DiagnosisApplianceViewModel.UiState.Loading -> {
                // Loading uses the same button visibility as FirmwareUpdateAvailable and also
                // switches the label to the offline text.
                binding.diagnosisLabel.text = getString(R.string.diagnosis_label_offline)
                binding.diagnosisButtonConnect.visibility = View.VISIBLE
                binding.diagnosisButtonDownloadFirmware.visibility = View.GONE
            }
            else -> return false
        }
        // Returns true for every state listed here, Idle included, and false only through the else
        // branch.
        return true
    }
}
