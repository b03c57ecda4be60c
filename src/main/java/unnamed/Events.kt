/*
 * Defines the event types a view model sends: navigation events, dialogs and toasts. Every
 * navigation interface maps its own member (action, event, directions, destination or
 * getNavDirections) to the shared direction, so the router reads one property whatever the event's
 * shape. ErrorEvent holds each text twice, as a string and as a resource id, with 0 meaning no
 * resource; the dialog subclasses only preset its fields.
 */
package unnamed

import com.briratia.hau.service.R
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.navigation.NavDirections

/**
 * Events a view model sends to its screen (BaseViewModel.send). NavigationEventCollector routes
 * them: navigation events to NavigationHandler, dialog events to ErrorMapper, snack events to a
 * toast.
 */
interface BaseEvent

/** An event NavigationHandler navigates by its direction (null for its own singletons). */
interface NavigationEventBase : BaseEvent {
    val direction: NavDirections?
}

/**
 * Other names for the same interface; they add no type.
 */
typealias NavigateEvent = NavigationEventBase

/** Navigation by [action]. */
interface NavigationEvent : NavigationEventBase {
    val action: NavDirections
    /**
     * action is read through direction each time, so both always name the same object.
     */
    override val direction: NavDirections? get() = action
}

typealias NavigationAction = NavigationEvent
typealias NavEvent = NavigationEvent

/** Navigation by [event]. */
interface EventSource : NavigationEventBase {
    val event: NavDirections
    override val direction: NavDirections? get() = event
}

/** Navigation by [directions]. */
interface ViewEvent : NavigationEventBase {
    val directions: NavDirections
    override val direction: NavDirections? get() = directions
}

/** Navigation by [destination]. */
interface NavigationCommand : NavigationEventBase {
    val destination: NavDirections
    override val direction: NavDirections? get() = destination
}

/** Navigation by [getNavDirections]. */
interface NavigationRequest : NavigationEventBase {
    fun getNavDirections(): NavDirections
    /**
     * Evaluated on every read, so getNavDirections may build new directions each time direction is
     * used.
     */
    override val direction: NavDirections? get() = getNavDirections()
}

/**
 * A dialog. Texts are given as strings or string resources; button labels ([primaryText],
 * [secondaryText]) may be either. Without a primary label the dialog shows OK.
 */
open class ErrorEvent(
    val title: String? = null,
    @StringRes val titleRes: Int = 0,
    val text: String? = null,
    @StringRes val messageRes: Int = 0,
    val primaryText: Any? = null,
    val secondaryText: Any? = null,
    val primaryAction: (() -> Unit)? = null,
    val secondaryAction: (() -> Unit)? = null,
    val tertiaryAction: (() -> Unit)? = null,
) : BaseEvent

/** A dialog confirming success, with one button and an optional close button. */
open class SuccessEvent(
    val title: String? = null,
    @StringRes val titleRes: Int = 0,
    val text: String? = null,
    @StringRes val messageRes: Int = 0,
    val primaryText: Any? = null,
    val primaryAction: (() -> Unit)? = null,
    val closeButton: Boolean = false,
) : BaseEvent

/** A short message shown as a toast. */
open class SnackEvent(@StringRes val text: Int, val duration: Int = Toast.LENGTH_SHORT) : BaseEvent

/**
 * A SnackEvent with the short duration.
 */
class ToastMessage(@StringRes text: Int) : SnackEvent(text)

/**
 * With no button labels set, the dialog gets the default OK label and no second button.
 */
class ShowDialog(@StringRes titleRes: Int, @StringRes messageRes: Int, onConfirm: (() -> Unit)? = null) :
    ErrorEvent(titleRes = titleRes, messageRes = messageRes, primaryAction = onConfirm)

/**
 * Both labels and both actions are required, so the dialog always has two buttons and, having
 * secondaryText, can be cancelled by back without running either action.
 */
class EnforceDialog(
    @StringRes title: Int,
    @StringRes message: Int,
    @StringRes positiveButton: Int,
    @StringRes negativeButton: Int,
    positiveAction: () -> Unit,
    negativeAction: () -> Unit,
) : ErrorEvent(
    titleRes = title, messageRes = message, primaryText = positiveButton, secondaryText = negativeButton,
    primaryAction = positiveAction, secondaryAction = negativeAction,
)

/**
 * Same fields as EnforceDialog; the short constructor fills in try-again and cancel labels and an
 * empty cancel action, so cancel only closes.
 */
class DialogEvent(
    @StringRes titleResId: Int,
    @StringRes descriptionResId: Int,
    @StringRes positiveButtonLabelId: Int,
    @StringRes negativeButtonLabelId: Int,
    positiveCallback: () -> Unit,
    negativeCallback: () -> Unit,
) : ErrorEvent(
    titleRes = titleResId, messageRes = descriptionResId, primaryText = positiveButtonLabelId,
    secondaryText = negativeButtonLabelId, primaryAction = positiveCallback, secondaryAction = negativeCallback,
) {
    /** A dialog whose one action tries again. */
    constructor(@StringRes titleResId: Int, @StringRes contentResId: Int, action: () -> Unit) :
        this(titleResId, contentResId, R.string.diagnosis_button_try_again, R.string.dialog_button_cancel, action, {})
}

/** Dialog with one OK button, shown by MainActivity. */
class InfoDialogEvent(@StringRes val titleRes: Int, @StringRes val messageRes: Int) : BaseEvent
