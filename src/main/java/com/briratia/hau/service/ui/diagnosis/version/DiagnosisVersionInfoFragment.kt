/*
 * Shows a diagnosis screen with the device's type details, three version numbers and a firmware
 * update button. onCreateView inflates the binding and wires the button. onViewCreated starts two
 * collectors, one for type info and one for version data, and both run only while the view is at
 * least STARTED. shouldHandleState reacts to update states by switching the progress bar, the two
 * status labels and the button. The same view model serves as viewModel, tracker and stateHolder,
 * and every view change goes through the auto-cleared binding.
 */
package com.briratia.hau.service.ui.diagnosis.version

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.viewModelScope
import com.briratia.hau.service.R
import com.briratia.hau.service.databinding.FragmentDiagnosisVersionInformationBinding
import com.briratia.hau.service.ui.base.view.onClick
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.BaseDiagnosisViewModel
import unnamed.diagnosisUpdateSoftware
import unnamed.StateHolder
import unnamed.autoCleared
import unnamed.setupToolbar
import unnamed.typeInfoFlow

/**
 * Diagnosis -- Version Info Fragment
 */
@AndroidEntryPoint
class DiagnosisVersionInfoFragment : Hilt_DiagnosisVersionInfoFragment() {

    private val viewModel: DiagnosisVersionViewModel by viewModels()
    /**
     * Filled in onCreateView and read by the flow collectors and shouldHandleState, so any of
     * these must run only while the view exists.
     */
    private var binding: FragmentDiagnosisVersionInformationBinding by autoCleared()

    /**
     * Both properties resolve to the same viewModel instance, so state tracking and state holding
     * share one source.
     */
    override val stateHolder get() = tracker
    override val tracker get() = viewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentDiagnosisVersionInformationBinding.inflate(inflater, container, false)
        binding.diagnosisVersionButtonFirmwareUpdate.onClick {
            with(viewModel) {
                // The call is launched in the view model's scope, not the view's, so it keeps
                // running if the view is destroyed while an update is in progress.
                viewModelScope.launch(Dispatchers.Main) {
                    diagnosisUpdateSoftware()
                }
            }
        }

        return binding.root
    }

    /**
     * Every branch returns true, so every state counts as handled here, including the fallback,
     * which only hides the progress bar.
     */
    override fun shouldHandleState(state: BaseDiagnosisViewModel.State): Boolean = when (state) {
        DiagnosisVersionViewModel.UiEvent.Flashing -> {
            // While flashing, the version status label gives way to the update status label, and
            // the button is disabled so a second update cannot be started.
            binding.diagnosisVersionLabelFirmwareVersionStatus.isVisible = false
            binding.diagnosisVersionProgressFirmwareUpdate.isVisible = true
            binding.diagnosisVersionLabelFirmwareUpdateStatus.isVisible = true
            binding.diagnosisVersionLabelFirmwareUpdateStatus.text = getString(R.string.diagnosis_version_label_updating)
            binding.diagnosisVersionButtonFirmwareUpdate.isEnabled = false
            true
        }

        DiagnosisVersionViewModel.UiEvent.Dismissed -> {
            binding.diagnosisVersionLabelFirmwareVersionStatus.isVisible = false
            binding.diagnosisVersionProgressFirmwareUpdate.isVisible = false
            binding.diagnosisVersionLabelFirmwareUpdateStatus.isVisible = true
            // A dismissed update re-enables the button, so the user can try again.
            binding.diagnosisVersionLabelFirmwareUpdateStatus.text = getString(R.string.diagnosis_version_label_update_fail)
            binding.diagnosisVersionButtonFirmwareUpdate.isEnabled = true
            true
        }

        DiagnosisVersionViewModel.UiEvent.Idle -> {
            binding.diagnosisVersionLabelFirmwareVersionStatus.isVisible = false
            binding.diagnosisVersionProgressFirmwareUpdate.isVisible = false
            binding.diagnosisVersionLabelFirmwareUpdateStatus.isVisible = true
            binding.diagnosisVersionLabelFirmwareUpdateStatus.text = getString(R.string.diagnosis_version_label_update_success)
            // After a successful update the button is made INVISIBLE rather than disabled; it
            // keeps its layout space but cannot be tapped.
            binding.diagnosisVersionButtonFirmwareUpdate.visibility = View.INVISIBLE
            true
        }

        else -> { binding.diagnosisVersionProgressFirmwareUpdate.isVisible = false; true }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewLifecycleOwner.lifecycle.coroutineScope.launch {
            // flowWithLifecycle stops collecting when the view drops below STARTED and restarts
            // collection when it returns. A null type info sets each text to null, which leaves
            // the fields empty.
            viewModel.typeInfoFlow().flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect { ti ->
                    binding.typeShield.modelText.text = ti?.model
                    binding.typeShield.serialText.text = ti?.serial
                    binding.typeShield.typeText.text = ti?.type
                    binding.typeShield.partNumberText.text = ti?.partNumber
                }
        }

        viewLifecycleOwner.lifecycle.coroutineScope.launch {
            viewModel.fetchVersionData().flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect { state ->

                    val upToDate: Int = resources.getColor(R.color.version_up_to_date, null)
                    val outdated: Int = resources.getColor(R.color.version_outdated, null)

                    binding.versionsTable.versionOne.apply {
                        text = state.cmVersion
                        // Each version gets its own flag: versionOne uses isUpToDate, versionTwo
                        // uses firmwareAvailable and versionThree uses aiAvailable. True selects
                        // the up-to-date colour.
                        setTextColor(when (state.isUpToDate) { true -> upToDate; false -> outdated })
                    }
                    binding.versionsTable.versionTwo.apply {
                        text = state.moduleVersion
                        setTextColor(when (state.firmwareAvailable) { true -> upToDate; false -> outdated })
                    }
                    binding.versionsTable.versionThree.apply {
                        text = state.aiVersion
                        setTextColor(when (state.aiAvailable) { true -> upToDate; false -> outdated })
                    }

                    // Each version emission shows the version status label again, even though the
                    // Flashing, Dismissed and Idle states hide it.
                    binding.diagnosisVersionLabelFirmwareVersionStatus.isVisible = true
                    // Order matters. If updateNotSupported and noUpdateAvailable are both true,
                    // the not-supported text wins. The button becomes visible only when both are
                    // false, which is the outdated case.
                    when {
                        state.updateNotSupported -> {
                            binding.diagnosisVersionLabelFirmwareVersionStatus.text = getString(R.string.diagnosis_version_label_update_not_supported)
                            binding.diagnosisVersionButtonFirmwareUpdate.visibility = View.INVISIBLE
                        }
                        state.noUpdateAvailable -> {
                            binding.diagnosisVersionLabelFirmwareVersionStatus.text = getString(R.string.diagnosis_version_label_no_update_available)
                            binding.diagnosisVersionButtonFirmwareUpdate.visibility = View.INVISIBLE
                        }
                        else -> {
                            binding.diagnosisVersionLabelFirmwareVersionStatus.text = getString(R.string.diagnosis_version_label_all_software_versions_outdated)
                            binding.diagnosisVersionButtonFirmwareUpdate.visibility = View.VISIBLE
                        }
                    }
                }
        }

        // The toolbar is set up after the collectors are launched, using this fragment's binding.
        setupToolbar(fragment = this, toolbar = binding.versionToolbar, router = router)
    }
}
