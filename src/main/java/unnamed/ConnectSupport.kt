/*
 * Adapts the Wi-Fi scanner and the two diagnosis view models to the names the connect flow calls.
 * WifiScanner.scan converts its millisecond timeout to a Duration and maps each scanner result
 * onto AccessPointScanner.ScanResult, carrying the SSIDs and missing permissions across. The
 * dialog classes are ErrorEvents whose buttons run the given actions. launchExitConfirmation emits
 * Disconnecting, calls eventBus() and then navigates to the initial screen, all in one coroutine.
 */
package unnamed

import androidx.annotation.StringRes
import androidx.lifecycle.viewModelScope
import com.briratia.hau.service.R
import com.briratia.hau.service.ui.diagnosis.connect.DiagnosisConnectViewModel
import com.briratia.hau.service.ui.diagnosis.connected.DiagnosisConnectedViewModel
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.launch

// The connect screen's search and the connected screen's disconnect, under the names that
// checkAndConnect and the connected screen use.

/** Searches one access point by its SSID. */
interface AccessPointScanner {
    suspend fun scan(accessPoint: String, timeout: Long): ScanResult

    sealed class ScanResult {
        object Found : ScanResult()
        object MultipleFound : ScanResult()
        object NotFound : ScanResult()
        object Timeout : ScanResult()
        class OtherFound(val expectedSsid: String, val foundSsid: String) : ScanResult()
        class MissingPermissions(val permissions: List<String>) : ScanResult()
    }
}

/** The scanner's search, as checkAndConnect reads it: no answer within [timeout] is a Timeout. */
suspend fun WifiScanner.scan(accessPoint: String, timeout: Long): AccessPointScanner.ScanResult =
    when (val result = searchForAccessPoint(accessPoint, timeout.milliseconds)) {
        WifiScanner.Result.Found -> AccessPointScanner.ScanResult.Found
        WifiScanner.Result.MultipleFound -> AccessPointScanner.ScanResult.MultipleFound
        WifiScanner.Result.NotFound -> AccessPointScanner.ScanResult.NotFound
        // Only Unknown becomes Timeout; NotFound stays a definite miss.
        WifiScanner.Result.Unknown -> AccessPointScanner.ScanResult.Timeout
        is WifiScanner.Result.OtherFound -> AccessPointScanner.ScanResult.OtherFound(result.expectedSsid, result.foundSsid)
        is WifiScanner.Result.MissingPermissions -> AccessPointScanner.ScanResult.MissingPermissions(result.permissions)
    }

/**
 * These extensions only rename existing members and add no behaviour of their own.
 */
internal val DiagnosisConnectViewModel._state get() = state

internal val DiagnosisConnectViewModel.accessPointTracker get() = identifyModelUseCase

internal fun DiagnosisConnectViewModel.connectOrRetry(ssid: String) = connect(ssid)

internal fun DiagnosisConnectViewModel.showNoAccessPointDialog() = handleEmptyScanResult()

/** Several access points found: the user searches again once only one appliance offers it. */
internal fun DiagnosisConnectViewModel.multipleAccessPointAction() = RetryAction(this)

/** Another appliance's access point found: join that one instead. */
internal fun DiagnosisConnectViewModel.otherAccessPointConnectAction(foundSsid: String): () -> Unit = { connect(foundSsid) }

/** Another appliance's access point found and not wanted: back to the search. */
internal fun DiagnosisConnectViewModel.otherAccessPointDismissAction(): () -> Unit = { retry() }

/** A dialog whose buttons choose between two actions. */
class ChoiceDialogEvent(
    content: String,
    @StringRes titleResId: Int,
    @StringRes buttonPositiveResId: Int,
    actionPositive: () -> Unit,
    actionNegative: () -> Unit,
) : ErrorEvent(
    titleRes = titleResId, text = content, primaryText = buttonPositiveResId, secondaryText = R.string.dialog_button_cancel,
    primaryAction = actionPositive, secondaryAction = actionNegative,
)

/**
 * Asks before an action; [exitOverrideActionState] runs when the user proceeds, [cancelAction] when
 * the user cancels or dismisses the dialog.
 */
class ConfirmationDialogContext(
    @StringRes title: Int,
    @StringRes message: Int,
    @StringRes positiveAction: Int,
    @StringRes negativeAction: Int,
    exitOverrideActionState: () -> Unit,
    cancelAction: () -> Unit = {},
) : ErrorEvent(
    titleRes = title, messageRes = message, primaryText = positiveAction, secondaryText = negativeAction,
    primaryAction = exitOverrideActionState, secondaryAction = cancelAction, tertiaryAction = cancelAction,
)

/** Leaves the appliance after the user confirmed: the session ends, then the diagnosis starts over. */
fun DiagnosisConnectedViewModel.launchExitConfirmation() {
    // Launched in viewModelScope, so clearing the view model cancels any step that has not yet
    // run.
    viewModelScope.launch {
        // The steps run in order within one coroutine, so navigation happens only after the emit
        // and eventBus() return.
        pendingEvents.emit(DiagnosisConnectedViewModel.ConnectedState.Disconnecting)
        eventBus()
        navigate(DiagnosisConnectedViewModel.Action.ToInitial)
    }
}
