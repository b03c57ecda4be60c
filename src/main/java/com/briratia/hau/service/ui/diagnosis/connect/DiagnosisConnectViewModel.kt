/*
 * Holds the state and events for the diagnosis connect screen. State lives in a shared flow with a
 * replay of one. It starts as Idle and becomes WifiOff at construction when the readiness check
 * reports Wi-Fi disabled, so a later collector sees the latest value. connect asks the repository
 * to join the given network and turns the result into navigation, a Wi-Fi-disabled dialog, or an
 * analytics event plus an error dialog. retry and handleEmptyScanResult send navigation or a
 * dialog directly, and every output goes through the inherited send.
 */
package com.briratia.hau.service.ui.diagnosis.connect

import android.annotation.SuppressLint
import android.content.Context
import androidx.lifecycle.viewModelScope
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.briratia.hau.service.R
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import unnamed.AnalyticsEvent
import unnamed.ReadinessState
import unnamed.StatefulViewModel
import unnamed.ConnectRepository
import unnamed.ConnectionFailure
import unnamed.ErrorDialog
import unnamed.IdentifyModelUseCase
import unnamed.MocksEnabledPreference
import unnamed.NavEvent
import unnamed.Result
import unnamed.RetryAction
import unnamed.UiState
import unnamed.WifiDisabledDialog
import unnamed.WifiDisabledFailure
import unnamed.WifiRepository
import unnamed.WifiSettingsAction

/**
 * The lint suppression covers the Context kept as a constructor property.
 */
@SuppressLint("StaticFieldLeak")
class DiagnosisConnectViewModel(
    private val connectRepository: ConnectRepository,
    internal val wifiRepository: WifiRepository,
    internal val identifyModelUseCase: IdentifyModelUseCase,
    private val mocksEnabledPreference: MocksEnabledPreference,
    wifiStatus: ReadinessState,
    internal val context: Context,
) : StatefulViewModel<DiagnosisConnectViewModel.State>() {

    /**
     * With replay = 1 and no subscribers, tryEmit stores the value in the replay cache and
     * succeeds, so Idle is the value before any other emission; this field must be declared above
     * the init block, which emits into it.
     */
    private val stateFlow = MutableSharedFlow<State>(replay = 1).apply { tryEmit(State.Idle) }
    override val state get() = stateFlow

    init {
        // Disabled Wi-Fi replaces Idle as the replayed value; enabled Wi-Fi leaves Idle in place.
        if (!wifiStatus.isWifiEnabled()) {
            stateFlow.tryEmit(State.WifiOff)
        }
    }

    fun connect(ssidString: String) {
        viewModelScope.launch {
            // Success navigates to the connected screen; every other result is handled through its
            // failure.
            when (val result = connectRepository.connectToWifi(ssidString)) {
                is Result.Success -> {
                    send(NavigationEvent.NavigateWifiConnected)
                }
                else -> {
                    // This when is a statement, so a null failure or one of any type other than
                    // the two checked sends nothing and leaves the state unchanged.
                    when (result.failure) {
                        is WifiDisabledFailure -> {
                            send(
                                WifiDisabledDialog(
                                    titleText = R.string.diagnosis_wifi_disabled_dialog_title,
                                    descriptionText = R.string.diagnosis_wifi_disabled_dialog_description,
                                    positiveButtonText = R.string.diagnosis_wifi_disabled_dialog_positive,
                                    negativeButtonText = R.string.dialog_button_cancel,
                                    positiveButtonAction = WifiSettingsAction(this@DiagnosisConnectViewModel),
                                )
                            )
                        }
                        is ConnectionFailure -> {
                            // Records the ssid that failed before the error dialog is sent.
                            sendAnalyticsEventUseCase.execute(AnalyticsEvent("appliance_connection_failed").apply {
                                addParameter("service_access_ssid", ssidString)
                            })
                            val serviceAccess = context.getString(R.string.service_access)
                            send(
                                ErrorDialog(
                                    title = context.getString(R.string.diagnosis_label_connection_failed_title),
                                    description = String.format(
                                        context.getString(R.string.diagnosis_label_connection_failed_message),
                                        serviceAccess,
                                        serviceAccess
                                    ),
                                )
                            )
                        }
                        null -> Unit
                    }
                }
            }
        }
    }

    fun retry() {
        // Retry only navigates back to the search screen; it does not call connect again.
        send(NavigationEvent.NavigateWifiSearch)
    }

    // Shown when no service access point was found; the dialog offers a retry.
    fun handleEmptyScanResult() {
        send(
            ErrorDialog(
                titleText = R.string.diagnosis_label_no_access_point_found,
                descriptionText = R.string.diagnosis_label_no_access_point_found_message,
                primaryButtonAction = RetryAction(this@DiagnosisConnectViewModel)
            )
        )
    }

    /**
     * State is abstract rather than sealed, and handleState uses its when as a statement, so no
     * else branch is required there; Searching's ssid may be null while Connecting's may not.
     */
    abstract class State : UiState {
        object Idle : State()
        object WifiOff : State()
        class Searching(val ssid: String?) : State()
        class Connecting(val ssid: String) : State()
    }

    /**
     * Each event carries fixed, argument-free directions to a single navigation action id.
     */
    abstract class NavigationEvent(override val action: NavDirections) : NavEvent {
        object NavigateWifiConnected : NavigationEvent(
            ActionOnlyNavDirections(R.id.action_wifiConnectingToWifiConnected)
        )

        object NavigateWifiSearch : NavigationEvent(
            ActionOnlyNavDirections(R.id.action_connectingToWifiSearch)
        )

        object NavigateHelp: NavigationEvent(
            ActionOnlyNavDirections(R.id.action_homeToHelp)
        )
    }
}
