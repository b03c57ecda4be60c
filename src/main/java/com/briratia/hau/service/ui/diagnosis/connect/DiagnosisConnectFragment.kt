/*
 * Runs the diagnosis connecting screen: it inflates the layout, fills its labels with the service
 * access name and shows or hides labels, the help link and the try-again button for each view
 * model state. The view model's checkAndConnect runs once in onCreate and again on each try-again
 * tap. The help link sends NavigateHelp. Views are reached through a binding that onCreateView
 * assigns, so handleState and onViewCreated depend on running after it.
 */
package com.briratia.hau.service.ui.diagnosis.connect

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import com.briratia.hau.service.R
import com.briratia.hau.service.ui.base.view.onClick
import dagger.hilt.android.AndroidEntryPoint
import unnamed.FragmentDiagnosisConnectingBinding
import unnamed.checkAndConnect

@AndroidEntryPoint
class DiagnosisConnectFragment :
    Hilt_DiagnosisConnectFragment() {

    /**
     * Assigned in onCreateView; because it is lateinit, reading it before then, for example from
     * handleState before the view exists, throws.
     */
    private lateinit var binding: FragmentDiagnosisConnectingBinding

    override val viewModel: DiagnosisConnectViewModel by viewModels()

    /**
     * Idle changes nothing. WifiOff shows the failure text, the help link and the try-again
     * button. The result is always true.
     */
    override fun handleState(state: DiagnosisConnectViewModel.State): Boolean {
        when (state) {
            is DiagnosisConnectViewModel.State.Idle ->
                Unit
            is DiagnosisConnectViewModel.State.Searching -> {
                val ssid = state.ssid
                // Searching and Connecting both show the info label and hide the failure text,
                // help link and button, which undoes an earlier WifiOff; only Searching also
                // restarts the spinner.
                binding.diagnosisConnectingInfo.isVisible = true
                binding.diagnosisConnectingFail.isVisible = false
                binding.diagnosisWhereTo.isVisible = false
                binding.diagnosisButtonTryAgain.isVisible = false
                binding.diagnosisSpinner.start()
                binding.diagnosisConnectingInfo.text =
                    getString(R.string.diagnosis_label_searching_info, ssid)
            }
            is DiagnosisConnectViewModel.State.Connecting -> {
                val ssid = state.ssid
                binding.diagnosisConnectingInfo.isVisible = true
                binding.diagnosisConnectingFail.isVisible = false
                binding.diagnosisWhereTo.isVisible = false
                binding.diagnosisButtonTryAgain.isVisible = false
                binding.diagnosisConnectingInfo.text =
                    getString(R.string.diagnosis_label_connecting_info, ssid)
            }
            is DiagnosisConnectViewModel.State.WifiOff -> {
                // WifiOff leaves the info label and its last text visible next to the failure
                // text.
                binding.diagnosisConnectingFail.isVisible = true
                binding.diagnosisWhereTo.isVisible = true
                binding.diagnosisButtonTryAgain.isVisible = true
            }
        }
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // onCreate runs once per fragment instance, so this first check is not repeated when only
        // the view is destroyed and recreated.
        viewModel.checkAndConnect()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding =
            FragmentDiagnosisConnectingBinding.inflate(inflater, container, false)
        this.binding = binding
        // Sets default texts from the service access name; later Searching or Connecting states
        // replace the info label with a text for their ssid.
        binding.fillText()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.diagnosisWhereTo.onClick {
            viewModel.send(DiagnosisConnectViewModel.NavigationEvent.NavigateHelp)
        }
        // The spinner starts on every view creation, whatever the current state is.
        binding.diagnosisSpinner.start()
        binding.diagnosisButtonTryAgain.onClick {
            viewModel.checkAndConnect()
        }
    }

    /**
     * All four labels get the same service_access string as their single format argument, so
     * changing that resource renames the access point everywhere on this screen.
     */
    private fun FragmentDiagnosisConnectingBinding.fillText() {
        val serviceAccess = getString(R.string.service_access)
        diagnosisDescription.text = getString(
            R.string.diagnosis_description_search,
            serviceAccess
        )
        diagnosisConnectingInfo.text = getString(
            R.string.diagnosis_label_connecting_info,
            serviceAccess
        )
        diagnosisConnectingFail.text = getString(
            R.string.diagnosis_label_connecting_fail,
            serviceAccess
        )
        diagnosisWhereTo.text = getString(
            R.string.diagnosis_label_connecting_help,
            serviceAccess
        )
    }
}
