/*
 * Shows the firmware update check screen and keeps its views in step with the view model's state.
 * Views are inflated in onCreateView, click handlers are wired in onViewCreated, and state
 * collection runs only between onStart and onStop. Each state reaching renderState sets the status
 * label, progress indicator and both buttons. The back and connect buttons navigate away and push
 * Waiting into the view model's replaying state flow. The restart button launches a new download
 * run on the view model's scope.
 */
package com.briratia.hau.service.ui.firmware

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.briratia.hau.service.R
import com.briratia.hau.service.ui.firmware.FirmwareCheckUpdateViewModel.State
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import unnamed.CommonNavigation.Action.NavigateBack
import unnamed.FragmentFirmwareCheckUpdateBinding
import unnamed.ViewStateRenderer
import unnamed.collectViewState
import unnamed.restartDownload

/**
 * Provides the ability to view the full screen with update information.
 */
@AndroidEntryPoint
class FirmwareCheckUpdateFragment : Hilt_FirmwareCheckUpdateFragment(), ViewStateRenderer<State> {

    /**
     * Scoped to this fragment, so the same instance and its replayed state survive configuration
     * changes.
     */
    override val viewModel: FirmwareCheckUpdateViewModel by viewModels()

    /**
     * Assigned in onCreateView, so renderState and onViewCreated must only run after it.
     */
    private lateinit var binding: FragmentFirmwareCheckUpdateBinding

    /** The collection started in onStart; onStop cancels it. */
    private var stateCollection: Job? = null

    /**
     * Every branch sets enabled state and visibility for both buttons and the progress indicator,
     * so no leftover values from an earlier state remain.
     */
    override fun renderState(state: State): Boolean {
        when (state) {
            State.Waiting -> {
                binding.connectButton.text = ""
                binding.statusLabel.text = getString(R.string.firmware_update_label_waiting)
                binding.statusLabel.setTextColor(resources.getColor(R.color.text_grey_medium, null))
                binding.updateFirmwareProgressDownload.visibility = View.VISIBLE
                binding.connectButton.isEnabled = false
                binding.updateFirmwareButtonRestart.isEnabled = false
                binding.updateFirmwareButtonRestart.visibility = View.GONE
            }
            // Label text is not set here, so moving from Waiting to Progress keeps the waiting
            // text and only the colour is reapplied.
            State.Progress -> {
                binding.connectButton.text = ""
                binding.statusLabel.setTextColor(resources.getColor(R.color.text_grey_medium, null))
                binding.updateFirmwareProgressDownload.visibility = View.VISIBLE
                binding.connectButton.isEnabled = false
                binding.updateFirmwareButtonRestart.isEnabled = false
                binding.updateFirmwareButtonRestart.visibility = View.GONE
            }
            is State.Error -> {
	            binding.connectButton.text = getString(R.string.firmware_update_button_connect)
	            binding.statusLabel.text = getString(R.string.firmware_update_label_error)
                binding.statusLabel.setTextColor(resources.getColor(R.color.text_red, null))
                binding.updateFirmwareProgressDownload.visibility = View.GONE
                binding.connectButton.isEnabled = false
                binding.updateFirmwareButtonRestart.isEnabled = true
                binding.updateFirmwareButtonRestart.visibility = View.VISIBLE
            }
            // Only this state enables the connect button, which leads home.
            State.Finished -> {
                binding.connectButton.text = getString(R.string.firmware_update_button_connect)
	            binding.statusLabel.text = getString(R.string.firmware_update_label_finished)
	            binding.statusLabel.setTextColor(resources.getColor(R.color.text_grey_medium, null))
                binding.updateFirmwareProgressDownload.visibility = View.GONE
                binding.connectButton.isEnabled = true
                binding.updateFirmwareButtonRestart.isEnabled = false
                binding.updateFirmwareButtonRestart.visibility = View.GONE
            }
        }
        // Returns true for every state.
        return true
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentFirmwareCheckUpdateBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Launched in lifecycleScope so collection stops by itself if the fragment is destroyed
        // without onStop.
        stateCollection = lifecycleScope.launch {
            collectViewState()
        }
    }

    override fun onStop() {
        // Cancelled before super.onStop so no state is rendered once the fragment stops.
        stateCollection?.cancel()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.backButton.setOnClickListener {
            viewModel.navigate(NavigateBack)
            // The state flow replays its latest value, so this makes a later collector of this
            // view model start from Waiting, not from Finished or Error.
            viewModel.mutableState.tryEmit(State.Waiting)
        }
	    binding.connectButton.setOnClickListener {
		    viewModel.navigate(FirmwareCheckUpdateViewModel.NavigationAction.ToHome)
            viewModel.mutableState.tryEmit(State.Waiting)
        }
        binding.updateFirmwareButtonRestart.setOnClickListener {
            // Uses viewModelScope on the IO dispatcher, so the restart keeps running even if this
            // view is torn down.
            viewModel.viewModelScope.launch(Dispatchers.IO) {
                restartDownload(viewModel)
            }
        }
    }
}
