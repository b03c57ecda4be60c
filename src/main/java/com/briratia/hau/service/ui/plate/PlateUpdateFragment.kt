/*
 * Shows the plate update form and keeps its widgets in step with two view-model flows. Screen
 * states reach render, which locks and greys the form while an update runs and restores it
 * afterwards. Each keystroke in the serial or service field calls the matching validate method,
 * and the result returns through validationState to show or hide that field's clear icon. The
 * binding must be inflated in onCreateView before onViewCreated wires the click listeners, the
 * validation collector and the plate-data job.
 */
package com.briratia.hau.service.ui.plate

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.repeatOnLifecycle
import com.briratia.hau.service.R
import com.briratia.hau.service.databinding.FragmentUpdatePlateBinding
import com.briratia.hau.service.ui.base.BaseViewModel
import unnamed.ClearTextClickListener
import unnamed.ErrorMapper
import unnamed.RequestPlateDataJob
import com.briratia.hau.service.ui.base.UiState
import com.briratia.hau.service.ui.base.fragment.autoCleared
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class PlateUpdateFragment : Hilt_PlateUpdateFragment(), PlateScreen {
    /**
     * Scoped to this fragment by viewModels(), so the text watchers, render and the collector all
     * work with the same instance.
     */
    val viewModel: PlateViewModel by viewModels()
    var binding: FragmentUpdatePlateBinding by autoCleared(this)

    override fun viewModelBase(): BaseViewModel = viewModel

    /**
     * Returns true only for the three states drawn here; Failure and Rejected fall to else and
     * return false. Because of the cast, a UiState that is not a PlateViewModel.ViewState throws
     * ClassCastException.
     */
    override fun render(state: UiState): Boolean =
        when (state as PlateViewModel.ViewState) {
            PlateViewModel.ViewState.Idle -> {
                updateControls()
                true
            }

            PlateViewModel.ViewState.Updating -> {
                // The button is locked and its label swapped while the progress indicator shows.
                // The clear icons switch to the light image but keep whatever visibility they
                // already had.
                binding.plateUpdateButton.isEnabled = false
                binding.plateUpdateButton.text = getString(R.string.placeholder_empty)
                binding.plateUpdateProgress.visibility = View.VISIBLE
                binding.editNewSerial.setTextColor(color(R.color.plate_disabled_grey))
                binding.imageClearNewSerial.setImageResource(R.drawable.ic_close_icon_light)
                binding.editNewService.setTextColor(color(R.color.plate_disabled_grey))
                binding.imageClearNewService.setImageResource(R.drawable.ic_close_icon_light)
                true
            }

            PlateViewModel.ViewState.SerialTagMissing -> {
                // Neither render nor updateControls shows the appliance data group again once it
                // is hidden here.
                binding.plateInfo.applianceDataGroup.visibility = View.GONE
                binding.plateInfo.labelSerialTagMissing.visibility = View.VISIBLE
                true
            }

            else -> false
        }

    /**
     * Resets the controls after Updating, text colours included. Each clear icon shows only when
     * its field has text.
     */
    private fun updateControls() {
        binding.plateUpdateProgress.visibility = View.GONE
        binding.editNewSerial.setTextColor(color(R.color.text_grey_dark))
        binding.editNewService.setTextColor(color(R.color.text_grey_dark))
        // Visibility comes from the field text, not from validationState. A serial that failed
        // validation but is not empty still gets the close icon after Updating ends.
        val serialText = binding.editNewSerial.editableText.toString()
        val serviceText = binding.editNewService.editableText.toString()

        if (serialText.isEmpty()) {
            binding.imageClearNewSerial.visibility = View.GONE
        } else {
            binding.imageClearNewSerial.visibility = View.VISIBLE
            binding.imageClearNewSerial.setImageResource(R.drawable.ic_close_icon)
        }

        if (serviceText.isEmpty()) {
            binding.imageClearNewService.visibility = View.GONE
        } else {
            binding.imageClearNewService.visibility = View.VISIBLE
            binding.imageClearNewService.setImageResource(R.drawable.ic_close_icon)
        }

        // The button is re-enabled only after the colours and icons have been reset.
        binding.plateUpdateButton.isEnabled = true
        binding.plateUpdateButton.text = getString(R.string.plate_button_label_update)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // attachToRoot is false because the fragment adds the returned root view itself.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_update_plate, container, false
        )
        binding.editNewSerial.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(
                    charSequence: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int,
                ) {
                }

                override fun onTextChanged(
                    charSequence: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int,
                ) {
                }

                override fun afterTextChanged(editable: Editable?) {
                    // The Boolean result is ignored here; icon changes arrive through
                    // validationState in onViewCreated.
                    viewModel.validateSerialNumber(editable.toString())
                }
            })
        binding.editNewService.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(
                    charSequence: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int,
                ) {
                }

                override fun onTextChanged(
                    charSequence: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int,
                ) {
                }

                override fun afterTextChanged(editable: Editable?) {
                    // Same flow as the serial field. The result is reported through
                    // validationState as ServiceValid or ServiceInvalid.
                    viewModel.validateServiceNumber(editable.toString())
                }
            })
        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // The serial icon has its own listener class, while the service icon uses
        // ClearTextClickListener; each listener receives the fragment.
        binding.imageClearNewSerial.setOnClickListener(ClearSerialNumberClickListener(this))
        binding.imageClearNewService.setOnClickListener(ClearTextClickListener(this))
        binding.plateUpdateButton.setOnClickListener(UpdatePlateClickListener(this))

        ErrorMapper.setupToolbar(this,binding.plateToolbar, toolbarTitle())

        val lifecycle = viewLifecycleOwner.lifecycle
        // repeatOnLifecycle cancels collection when the view drops below STARTED and restarts it
        // on return. Because validationState is a StateFlow, each restart immediately receives the
        // current value, so the icons are redrawn.
        lifecycle.coroutineScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.validationState.collect {
                    when (it) {
                        // validateSerialNumber fires on every keystroke.
                        PlateViewModel.InputValidation.SerialValid -> {
                            binding.imageClearNewSerial.visibility = View.VISIBLE
                            binding.imageClearNewSerial.setImageResource(R.drawable.ic_check_icon)
                        }
                        PlateViewModel.InputValidation.SerialInvalid -> {
                            // Invalid input hides the icon entirely, so it cannot be tapped until
                            // the text validates again.
                            binding.imageClearNewSerial.visibility = View.GONE
                        }
                        PlateViewModel.InputValidation.ServiceValid -> {
                            binding.imageClearNewService.visibility = View.VISIBLE
                            binding.imageClearNewService.setImageResource(R.drawable.ic_check_icon)
                        }
                        PlateViewModel.InputValidation.ServiceInvalid -> {
                            binding.imageClearNewService.visibility = View.GONE
                        }
                        // Idle is the initial value and leaves both icons as they are.
                        PlateViewModel.InputValidation.Idle -> Unit
                    }
                }
            }
        }


        // Tied to the view lifecycle owner, like the collector above.
        launchDurableOnStart(viewLifecycleOwner, RequestPlateDataJob(this))
    }
}
