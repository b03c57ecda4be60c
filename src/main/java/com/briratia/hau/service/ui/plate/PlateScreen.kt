/*
 * Glue for the plate update screen. PlateScreen is how Hilt_PlateUpdateFragment reaches the view
 * model and the renderer. Two click listeners act on the serial and service fields of
 * PlateUpdateFragment's binding. Small helpers give the toolbar title, a colour lookup and a data
 * load tied to the start of the screen. The top-level launchDurableOnStart calls the imported
 * LifecycleOwner extension of the same name, not itself, since only an extension matches a call
 * with a receiver.
 */
package com.briratia.hau.service.ui.plate

import android.view.View
import androidx.annotation.ColorRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import com.briratia.hau.service.R
import com.briratia.hau.service.ui.base.BaseViewModel
import com.briratia.hau.service.ui.base.UiState
import unnamed.RequestPlateDataJob
import unnamed.compatColor
import unnamed.launchDurableOnStart

/** The plate screen: its view model and how it renders the view model's states. */
interface PlateScreen {
    fun viewModelBase(): BaseViewModel

    fun render(state: UiState): Boolean
}

/** Empties the new serial number. */
class ClearSerialNumberClickListener(private val fragment: PlateUpdateFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.binding.editNewSerial.setText("")
    }
}

/** Sends the new numbers; only valid ones are written, after the user confirmed them. */
class UpdatePlateClickListener(private val fragment: PlateUpdateFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        val serial = fragment.binding.editNewSerial.editableText.toString()
        val service = fragment.binding.editNewService.editableText.toString()
        val viewModel = fragment.viewModel
        // `and` evaluates both validators even when the first fails, then passes the combined
        // result with service before serial.
        val isValid = viewModel.validateSerialNumber(serial) and viewModel.validateServiceNumber(service)
        viewModel.submit(isValid, service, serial)
    }
}

fun PlateUpdateFragment.toolbarTitle(): String = getString(R.string.diagnosis_button_update_plate)

/**
 * Thin wrapper over compatColor for any fragment.
 */
fun Fragment.color(@ColorRes id: Int): Int = compatColor(id)

/** Loads the plate data each time the screen starts. */
fun launchDurableOnStart(owner: LifecycleOwner, job: RequestPlateDataJob) = owner.launchDurableOnStart { job() }
