/*
 * Shows the data of a connected appliance and reacts to states published by the diagnosis view
 * model. `render` switches between the loading, loaded and serial-tag-missing groups and the
 * disconnect progress. The back button is routed through a confirmation dialog that the view model
 * dispatches. `onCreateView` stores the binding before `onViewCreated` reads it. `onViewCreated`
 * then collects appliance data into the type shield and wires buttons that send a navigation
 * action followed by an Idle event.
 */
package com.briratia.hau.service.ui.diagnosis.connected

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.flowWithLifecycle
import com.briratia.hau.service.R
import com.briratia.hau.service.databinding.FragmentDiagnosisApplianceConnectedBinding
import com.briratia.hau.service.ui.base.fragment.BaseFragment
import com.briratia.hau.service.ui.base.fragment.autoCleared
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import unnamed.BaseDiagnosisViewModel
import unnamed.ConfirmationDialogContext
import unnamed.launchExitConfirmation

@AndroidEntryPoint
class DiagnosisConnectedFragment :
    Hilt_DiagnosisConnectedFragment() {

    override val viewModel by viewModels<DiagnosisConnectedViewModel>()

    /**
     * Assigned in `onCreateView`; every other read here happens after that, while the view exists.
     */
    var binding by autoCleared<FragmentDiagnosisApplianceConnectedBinding>()

    /**
     * Returns true when this screen handled the state and false for any other state, so the caller
     * can tell whether the state was consumed here.
     */
    override fun render(state: BaseDiagnosisViewModel.State): Boolean {
        with(binding) {
            // Hidden first on every call, so only the Disconnecting branch leaves the disconnect
            // progress visible; any later handled state hides it again.
            this.disconnectProgress.visibility = View.GONE
            if (state == BaseDiagnosisViewModel.State.Loading) {
                binding.typeShield.applianceDataGroup.visibility = View.GONE
                binding.typeShield.loadingGroup.visibility = View.VISIBLE
                binding.typeShield.labelSerialTagMissing.visibility = View.GONE
            } else if (state == BaseDiagnosisViewModel.State.Loaded) {
                binding.typeShield.applianceDataGroup.visibility = View.VISIBLE
                binding.typeShield.loadingGroup.visibility = View.GONE
                binding.typeShield.labelSerialTagMissing.visibility = View.GONE
            } else if (state == DiagnosisConnectedViewModel.ConnectedState.Disconnecting) {
                binding.disconnectProgress.visibility = View.VISIBLE
                binding.btDevicePlate.isEnabled = false
                binding.btMainVersion.isEnabled = false
            } else if (state == BaseDiagnosisViewModel.State.SerialTagMissing) {
                binding.typeShield.applianceDataGroup.visibility = View.GONE
                binding.typeShield.loadingGroup.visibility = View.GONE
                binding.typeShield.labelSerialTagMissing.visibility = View.VISIBLE
            } else {
                return false
            }
        }
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Passing the fragment as owner ties the callback to the fragment's lifecycle, so it stops
        // intercepting back presses once the fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            // Disabled before the dialog is dispatched, so later back presses skip this callback
            // while it is open; cancelling the dialog enables it again.
            this.isEnabled = false
            // The dialog is described by resource ids; the proceed path goes to the view model's
            // exit confirmation, and the cancel path only re-enables this callback.
            viewModel.dispatch(
                ConfirmationDialogContext(
                    title = R.string.diagnosis_label_disconnect_confirm_dialog_title,
                    message = R.string.diagnosis_label_disconnect_confirm_dialog_message,
                    positiveAction = R.string.dialog_button_proceed,
                    negativeAction = R.string.dialog_button_cancel,
                    exitOverrideActionState = viewModel::launchExitConfirmation,
                    cancelAction = { isEnabled = true }
                )
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return FragmentDiagnosisApplianceConnectedBinding.inflate(
            inflater,
            container,
            false
        ).also {
            // Kept so the render and collect code can reach the views; the returned root is what
            // the fragment displays.
            binding = it
        }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Read once here; the lifecycle used is the view's, not the fragment's, so collection ends
        // with the view rather than with the fragment.
        val applianceData = viewModel.applianceData
        val viewLifecycle = viewLifecycleOwner.lifecycle
        // Collect the appliance data only while the view is at least started
        viewLifecycle.coroutineScope.launch {
            applianceData.flowWithLifecycle(viewLifecycle, Lifecycle.State.STARTED).collect { data ->
                with(binding.typeShield) {
                    // Null data blanks all four texts instead of keeping earlier values; for
                    // example, a null emission sets the subtitle to an empty string.
                    subtitle.text = data?.deviceSerialNumber.orEmpty()
                    contentPicture.text = data?.theMainVersionPic.orEmpty()
                    contentProductId.text = data?.theMainVersionProductId.orEmpty()
                    contentEnergyIndex.text = data?.theMainVersionEnergyIndex.orEmpty()
                }
            }
        }

        binding.buttonRetry.setOnClickListener {
            // Retrying is left entirely to the view model; the screen only re-renders from the
            // states it then publishes.
            viewModel.launchRetry()
        }
        binding.btDevicePlate.setOnClickListener {

            viewModel.run {

                // The navigation action is dispatched first, and Idle is pushed afterwards.
                dispatch(DiagnosisConnectedViewModel.Action.ToDevicePlate)

                // `tryEmit` is used because the click listener is not a coroutine and cannot call
                // the suspending `emit`.
                pendingEvents.tryEmit(BaseDiagnosisViewModel.State.Idle)
            }
        }
        binding.btMainVersion.setOnClickListener {

            viewModel.run {

                dispatch(DiagnosisConnectedViewModel.Action.ToVersion)

                pendingEvents.tryEmit(BaseDiagnosisViewModel.State.Idle)
            }
        }
    }
}
