/*
 * Extends the diagnosis connect view model with a coroutine that reads the selected SSID, emits a
 * searching state, waits, scans for that SSID and maps each scan result to an action. A found
 * access point leads to a connecting state and a connection attempt, other results open dialogs,
 * and missing permissions are only logged. All work runs in viewModelScope, so it is cancelled
 * along with the view model.
 */
package unnamed

import com.briratia.hau.service.R
import com.briratia.hau.service.ui.diagnosis.connect.DiagnosisConnectViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.AccessPointScanner.ScanResult.Found
import unnamed.AccessPointScanner.ScanResult.MissingPermissions
import unnamed.AccessPointScanner.ScanResult.MultipleFound
import unnamed.AccessPointScanner.ScanResult.NotFound
import unnamed.AccessPointScanner.ScanResult.OtherFound
import unnamed.AccessPointScanner.ScanResult.Timeout

/**
 * Scans a list of available access points to ensure that a single instance is in range.
 * If only one is found, the app will try to connect to it.
 */
fun DiagnosisConnectViewModel.checkAndConnect() = viewModelScope.launch {
    val ssid = wifiRepository.getSelectedSsid()
    if (ssid == null) {
        Logger.warn(message = "Cannot search for AccessPoint. No SSID selected.")
        // Without a selected SSID nothing is emitted or scanned, so the state stays as it was
        // before this call.
        return@launch
    }

    // Searching for expected access point....
    _state.emit(DiagnosisConnectViewModel.State.Searching(ssid))

    // A fixed five-second pause comes before the scan, and the scan itself may then wait up to
    // 60,000 ms, so a full run can take about 65 seconds.
    delay(5_000L)
    val result = accessPointTracker.scanner.scan(
        accessPoint = ssid,
        timeout = 60_000L
    )

    when (result) {
        Found -> {
            // Connecting is emitted before connectOrRetry runs, so the state shows the attempt
            // while it is in progress.
            _state.emit(DiagnosisConnectViewModel.State.Connecting(ssid))
            connectOrRetry(ssid)
        }

        MultipleFound -> navigate(
            DialogEvent(
                titleResId = R.string.diagnosis_label_multiple_access_point_found,
                contentResId = R.string.diagnosis_label_multiple_access_point_found_message,
                action = multipleAccessPointAction()
            )
        )

        // A scan that found nothing and a scan that timed out both show the same dialog.
        NotFound, Timeout -> showNoAccessPointDialog()

        // Scan found another device than expected.
        is OtherFound -> navigate(
            ChoiceDialogEvent(
                content = context.getString(
                    R.string.diagnosis_label_other_access_point_found_message,
                    result.expectedSsid, result.foundSsid,
                ),
                titleResId = R.string.diagnosis_label_other_access_point_found,
                buttonPositiveResId = R.string.diagnosis_button_other_access_point_found_connect,
                actionPositive = otherAccessPointConnectAction(result.foundSsid),
                actionNegative = otherAccessPointDismissAction(),
            )
        )

        is MissingPermissions -> Logger.info(message = "WIFI: missing permissions during scanning")
    }
}
