/*
 * Describes failed calls and shows the app's alert dialogs. ErrorResponse carries a code that
 * errorResponse reads out of a failure, and FailureHandler offers a login button for failures.
 * ErrorMapper turns a title, a message and button labels, given as strings or string resources,
 * into a MaterialAlertDialogBuilder dialog and shows it at once.
 */
package unnamed

import android.app.Activity
import android.content.Context
import androidx.fragment.app.Fragment
import com.briratia.hau.service.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/** Why a call to a server or the appliance failed. */
data class ErrorResponse(val code: Int, val message: String? = null) {
    companion object {
        const val UNKNOWN = 0
        const val UNAUTHORIZED = 1
        const val TIMEOUT = 2
        const val CORRUPTED = 3
        const val NOT_FOUND = 4
        const val OFFLINE = 5
    }
}

/** A state that reports a failed call; BaseStatefulFragment shows a dialog for it. */
interface ViewStateFailure : ViewState {
    val failure: Result.Failure<*>
}

/** The error code of a failure that carries an [ErrorResponse]. */
val Result.Failure<*>.errorResponse: Int?
    get() = (errorData as? ErrorResponse)?.code

/** Handles failures of a stateful screen: an unauthorized user is sent to the login. */
class FailureHandler {
    /**
     * Must be set before the login button is pressed; the action reads it only then, and an unset
     * value throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel: StatefulViewModel<*>

    /**
     * Always returns the pair, never null, whatever the failure: a login label and an action
     * sending HomeToLoginAction.
     */
    fun buttonPositiveActionForFailure(): Pair<Int, () -> Unit>? =
        R.string.error_button_login to { viewModel.send(BaseViewModel.NavigationCommandAction.HomeToLoginAction) }
}

/** Shows the app's dialogs. */
object ErrorMapper {
    /** The back arrow of a screen's own toolbar leads back through the router. */
    fun setupToolbar(fragment: androidx.fragment.app.Fragment, toolbar: androidx.appcompat.widget.Toolbar, router: NavigationHandler) =
        unnamed.setupToolbar(fragment, toolbar, router)

    /** A screen's own toolbar with [title]; its back arrow leaves the screen. */
    fun setupToolbar(fragment: androidx.fragment.app.Fragment, toolbar: androidx.appcompat.widget.Toolbar, title: String) =
        toolbar.withBackArrow(title) { androidx.navigation.fragment.NavHostFragment.findNavController(fragment).popBackStack() }

    /**
     * An Int is taken as a string resource id, and a missing one makes getString throw; any other
     * object shows its toString.
     */
    private fun Context.text(value: Any?): CharSequence? = when (value) {
        is Int -> getString(value)
        null -> null
        else -> value.toString()
    }

    fun showErrorDialog(
        activity: Activity,
        title: String?,
        text: String?,
        primaryText: Any? = null,
        secondaryText: Any? = null,
        primaryAction: (() -> Unit)? = null,
        secondaryAction: (() -> Unit)? = null,
        tertiaryAction: (() -> Unit)? = null,
    ) {
        // Cancelable only with a second button or a cancel action; otherwise only the positive
        // button closes the dialog. The positive label falls back to OK when primaryText is null.
        val builder = MaterialAlertDialogBuilder(activity)
            .setTitle(title)
            .setMessage(text)
            .setCancelable(secondaryText != null || tertiaryAction != null)
            .setPositiveButton(activity.text(primaryText) ?: activity.getString(android.R.string.ok)) { _, _ -> primaryAction?.invoke() }
        activity.text(secondaryText)?.let { builder.setNegativeButton(it) { _, _ -> secondaryAction?.invoke() } }
        // tertiaryAction runs when the dialog is cancelled by back or a touch outside, not on the
        // buttons.
        tertiaryAction?.let { builder.setOnCancelListener { it() } }
        builder.show()
    }

    fun showSuccessDialog(
        activity: Activity,
        title: String?,
        text: String?,
        primaryText: Any? = null,
        primaryAction: (() -> Unit)? = null,
        closeButton: Boolean = false,
    ) {
        val builder = MaterialAlertDialogBuilder(activity)
            .setTitle(title)
            .setMessage(text)
            .setPositiveButton(activity.text(primaryText) ?: activity.getString(android.R.string.ok)) { _, _ -> primaryAction?.invoke() }
        // A null listener means the close button only dismisses.
        if (closeButton) builder.setNegativeButton(R.string.dialog_button_close, null)
        builder.show()
    }

    fun showError(target: Fragment, errorTitleResId: Int, errorDescriptionResId: Int, positiveButtonPair: Pair<Int, () -> Unit>? = null) {
        // Nothing is shown when the fragment has no activity.
        val activity = target.activity ?: return
        showErrorDialog(
            activity = activity,
            title = activity.getString(errorTitleResId),
            text = activity.getString(errorDescriptionResId),
            primaryText = positiveButtonPair?.first,
            primaryAction = positiveButtonPair?.second,
        )
    }
}
