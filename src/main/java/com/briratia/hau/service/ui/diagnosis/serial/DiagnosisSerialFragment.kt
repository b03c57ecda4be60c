/*
 * Shows a serial-number entry screen. Any of three triggers runs checkSerial with the input's
 * formatted text: a button press, a text change, or the Enter key. render first resets the text
 * colour, the error label and the progress indicator. It then turns on only what the current
 * ViewState needs, so nothing from an earlier state stays visible. Back presses are sent to the
 * view model as a Back navigation event and are not handled by the activity's default back
 * behaviour.
 */
package com.briratia.hau.service.ui.diagnosis.serial

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import com.briratia.hau.service.R
import com.briratia.hau.service.databinding.FragmentDiagnosisSerialBinding
import com.briratia.hau.service.ui.base.view.onClick
import com.briratia.hau.service.ui.diagnosis.serial.DiagnosisSerialViewModel.ViewState
import com.briratia.hau.service.ui.diagnosis.serial.DiagnosisSerialViewModel.ViewState.Checking
import com.briratia.hau.service.ui.diagnosis.serial.DiagnosisSerialViewModel.ViewState.Invalid
import com.briratia.hau.service.ui.diagnosis.serial.DiagnosisSerialViewModel.ViewState.Loaded
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.DiagnosisNavigation
import unnamed.StateViewModel
import unnamed.UiState
import unnamed.compatColor

@AndroidEntryPoint
internal class DiagnosisSerialFragment : Hilt_DiagnosisSerialFragment() {

    private lateinit var binding: FragmentDiagnosisSerialBinding

    private val viewModel by viewModels<DiagnosisSerialViewModel>()
    override val baseViewModel: StateViewModel<*>
        get() = currentViewModel

    override val currentViewModel: DiagnosisSerialViewModel
        get() = viewModel

    override fun render(state: UiState): Boolean {
        // Any state that is not a ViewState throws ClassCastException here.
        val viewState = state as ViewState
        // This reset runs on every render, so an Invalid error or a Checking spinner is hidden as
        // soon as a different state arrives.
        binding.diagnosisSerialInput.setTextColor(compatColor(R.color.text_grey_dark))
        binding.diagnosisCheckSerialError.visibility = View.INVISIBLE
        binding.diagnosisCheckSerialProgress.isVisible = false
        // Loaded, Invalid and Checking return true. Any other ViewState falls through to false,
        // after the reset has already been applied.
        return when (viewState) {
            is Loaded -> {
                // A null serial leaves whatever the user typed in place, while a non-null serial
                // replaces it.
                viewState.serial?.let { binding.diagnosisSerialInput.setText(it) }
                true
            }
            Invalid -> {
                binding.diagnosisCheckSerialError.visibility = View.VISIBLE
                true
            }
            Checking -> {
                binding.diagnosisCheckSerialProgress.isVisible = true
                true
            }
            else -> false
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return FragmentDiagnosisSerialBinding.inflate(inflater, container, false).also {
            binding = it
            // Passing the fragment as owner ties the callback to its lifecycle, so it is removed
            // when the fragment is destroyed.
            requireActivity().onBackPressedDispatcher.addCallback(this) {
                currentViewModel.navigate(DiagnosisNavigation.Event.Back)
            }
        }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.diagnosisCheckSerialButton.onClick {
            // Only this path launches on Dispatchers.Default through viewModelScope. The text and
            // key listeners below call checkSerial directly on the calling thread.
            currentViewModel.viewModelScope.launch(Dispatchers.Default) { currentViewModel.checkSerial(binding.diagnosisSerialInput.formattedText) }
        }
        binding.diagnosisCheckSerialInfo.onClick {
            currentViewModel.navigate(DiagnosisNavigation.Event.SerialInfo)
        }
        binding.diagnosisSerialInput.also {
            // The input is emptied before the listeners are attached, so clearing it cannot start
            // a check.
            it.editableText.clear()
            it.editableText.delete(0, it.editableText.length)
            // Changes whose type is 1 do not start a check, and every other type does.
            it.setOnTextChangedListener { serial ->
                if (serial.type != 1)
                    currentViewModel.checkSerial(binding.diagnosisSerialInput.formattedText)
            }

            // Only the key-down event of Enter is consumed. Enter's key-up and all other keys
            // return false and go on to default handling.
            it.setOnKeyListener { _, keyCode, event ->
                if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                    currentViewModel.checkSerial(binding.diagnosisSerialInput.formattedText)
                    return@setOnKeyListener true
                }
                false
            }
        }
    }
}
