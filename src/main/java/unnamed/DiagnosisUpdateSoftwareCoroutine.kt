/*
 * Emits a Flashing event, loads through connectionState, then branches on the result. On success
 * it clears isFlashing, waits, refreshes version data, returns the UI to Idle, shows a success
 * dialog and reports true. On failure it emits Dismissed and reports false.
 */
package unnamed

import com.briratia.hau.service.R
import com.briratia.hau.service.ui.diagnosis.version.DiagnosisVersionViewModel
import kotlinx.coroutines.delay

/**
 * Runs the software update and shows the outcome to the user.
 */
internal suspend fun DiagnosisVersionViewModel.diagnosisUpdateSoftware() {
    uiEvents.emit(DiagnosisVersionViewModel.UiEvent.Flashing)
    val result = connectionState.load()
    when (result) {
        is Result.Success -> {
            isFlashing = false
            // Suspends for ten seconds without blocking the thread, so fetchVersionData runs only
            // after this pause.
            delay(10000L)
            fetchVersionData()
            uiEvents.emit(DiagnosisVersionViewModel.UiEvent.Idle)
            showDialog(InfoDialog(
                titleResId = R.string.diagnosis_label_version_firmware_update_success_title,
                messageResId = R.string.diagnosis_label_version_firmware_update_success_message,
                positiveAction = SuccessConfirmAction(this),
                negativeAction = SuccessDismissAction(this),
            ))
            reportFlashResult(true)
        }
        is Result.Failure -> {
            // Only the FirmwareDataIncomplete failure gets a dialog, whose proceed action is
            // FirmwareDataIncompleteAction. Every other failure goes straight to Dismissed.
            if (result is UpdateError.FirmwareDataIncomplete) {
                showDialog(ConfirmDialog(
                    titleResId = R.string.diagnosis_label_version_firmware_data_incomplete_title,
                    messageResId = R.string.diagnosis_label_version_firmware_data_incomplete_message,
                    positiveButtonResId = R.string.dialog_button_proceed,
                    negativeButtonResId = R.string.dialog_button_cancel,
                    positiveAction = FirmwareDataIncompleteAction(this),
                ))
            }
            // Runs on every failure path, after the optional dialog is shown.
            uiEvents.emit(DiagnosisVersionViewModel.UiEvent.Dismissed)
            reportFlashResult(false)
        }
    }
}
