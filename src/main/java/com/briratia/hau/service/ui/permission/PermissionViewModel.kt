/*
 * Decides what the permission screen does from the permission checks and a stored denial counter.
 * Each time the state flow is collected, it first navigates back if everything is granted, or
 * shows the enforce dialog once the counter reaches MAX_DENIED_REQUESTS. Launcher results arrive
 * in onActivityResult: full grant resets the counter, shows a toast and navigates back. Otherwise
 * it emits Requesting with the missing permissions, and the fragment answers through
 * handleDeniedPermissions, which chooses between a toast and the enforce dialog.
 */
package com.briratia.hau.service.ui.permission

import android.os.Build
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import com.briratia.hau.service.R
import unnamed.EnforceDialog
import unnamed.NavigationHandler
import unnamed.OcrPreference
import unnamed.PermissionRepository
import unnamed.ReadPermissionsPreferenceUseCase
import unnamed.ReadPlateAsCameraPreference
import unnamed.StatefulViewModel
import unnamed.ToastMessage
import unnamed.UiState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.onStart

class PermissionViewModel(
    internal val permissionChecker: PermissionRepository,
    private val deniedCounter: ReadPermissionsPreferenceUseCase,
    internal val requestCounter: ReadPlateAsCameraPreference,
    private val ocrPreference: OcrPreference
) : StatefulViewModel<PermissionViewModel.State>(), ActivityResultCallback<Map<String, Boolean>> {

    sealed class State : UiState {
        object Idle : State()
        class Requesting(val permissions: List<String>) : State()
    }

    /**
     * Set by PermissionFragment in onCreate; reading it earlier throws.
     */
    lateinit var permissionLauncher: ActivityResultLauncher<Array<String>>

    private val stateFlow = MutableStateFlow<State>(State.Idle)

    /**
     * onStart runs on each new collection, before any value is emitted, so these checks repeat
     * whenever the screen starts observing.
     */
    private val viewState: Flow<State> = stateFlow.onStart {
        if (permissionChecker.hasAllPermissions()) {
            // The last denial's state is done with: the screen does not handle it again.
            stateFlow.value = State.Idle
            sendEvent(NavigationHandler.NavigationEvent.NavigateBack.INSTANCE)
        } else if (deniedCounter.deniedCount.get() >= MAX_DENIED_REQUESTS) {
            showEnforceDialog()
        }
    }

    override val state: Flow<State>
        get() = viewState


    override fun onActivityResult(permissions: Map<String, Boolean>?) {
        val grantedPermissions = when {
            permissions != null -> {
                // Granted only if every entry is true. A null map counts as denial, while an empty
                // map counts as granted because all on an empty map is true.
                permissions.all { it.value }
            }
            else -> false
        }

        if (grantedPermissions) {
            // Resets the counter that the checks read.
            deniedCounter.deniedCount.set(0)
            sendEvent(ToastMessage(R.string.toast_all_permissions_granted))
            sendEvent(NavigationHandler.NavigationEvent.NavigateBack.INSTANCE)
        } else {
            // Only the permissions still missing are sent, and the fragment turns them into the
            // rationale map.
            stateFlow.value = State.Requesting(
                permissionChecker.resolver.getMissingPermissions(permissionChecker.permissions)
            )
        }
    }

    fun handleDeniedPermissions(permissions: Map<String, Boolean>) {
        // The map holds rationale flags. Example: on Android 11 or later with the counter at 2,
        // one entry set to true shows the dialog, while with the counter at 1 only a toast
        // appears. With no true entry, which includes an empty map, the dialog always shows.
        val shouldShowEnforceDialog = when {
            permissions.containsValue(true) -> {
                when {
                    Build.VERSION.SDK_INT < Build.VERSION_CODES.R -> {
                        sendEvent(ToastMessage(R.string.toast_not_all_permissions_granted))
                        false
                    }
                    deniedCounter.deniedCount.get() < MAX_DENIED_REQUESTS -> {
                        sendEvent(ToastMessage(R.string.toast_not_all_permissions_granted))
                        false
                    }
                    else -> true
                }
            }
            else -> {
                true
            }
        }
        if (shouldShowEnforceDialog) {
            showEnforceDialog()
        }
    }

    private fun showEnforceDialog() {
        sendEvent(
            EnforceDialog(
                title = R.string.permission_label_enforce_permission_title,
                message = R.string.permission_label_enforce_permission_message,
                positiveButton = R.string.permission_label_enforce_permission_positive_button,
                negativeButton = R.string.permission_label_enforce_permission_negative_button,
                positiveAction = { sendEvent(NavigationHandler.NavigationEvent.AppSettings.INSTANCE) },
                negativeAction = { sendEvent(NavigationHandler.NavigationEvent.CloseScreen.INSTANCE) }
            )
        )
    }

    companion object {
        /**
         * Shared limit: the onStart check shows the dialog at a count of 2 or more, and
         * handleDeniedPermissions shows a toast only below 2.
         */
        const val MAX_DENIED_REQUESTS = 2
    }
}
