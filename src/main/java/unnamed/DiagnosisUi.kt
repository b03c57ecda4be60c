/*
 * Builds the diagnosis flow's dialogs, button actions, failure states and navigation arguments,
 * and checks typed serial numbers. The dialog classes only preset the fields of ErrorEvent, and
 * the failure interfaces expose a differently named member as ViewStateFailure.failure. SerialArgs
 * writes the serial number under the key that DiagnosisApplianceArgs.fromBundle reads back, and
 * ApplianceDiagnosisMapper turns an ApplianceDataDto into the screen's item.
 */
package unnamed

import android.os.Bundle
import androidx.annotation.StringRes
import androidx.core.os.bundleOf
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavDirections
import com.briratia.hau.service.R
import com.briratia.hau.service.cloud.api.dto.ApplianceDataDto
import com.briratia.hau.service.data.appliance.dto.ProductIdentifier
import com.briratia.hau.service.ui.diagnosis.connect.DiagnosisConnectViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/** A dialog with a title, a message and OK. */
class DialogData(@StringRes title: Int, @StringRes message: Int) : ErrorEvent(titleRes = title, messageRes = message)

/** A dialog whose OK runs [onConfirm]. */
class ErrorDialogData(@StringRes title: Int, @StringRes message: Int, onConfirm: () -> Unit) :
    ErrorEvent(titleRes = title, messageRes = message, primaryAction = onConfirm)

/** A dialog routed through navigate(). */
class DialogMessage(@StringRes title: Int, @StringRes message: Int) : ErrorEvent(titleRes = title, messageRes = message)

/** An error dialog, from texts or from string resources. */
class ErrorDialog private constructor(
    title: String?, titleRes: Int, text: String?, messageRes: Int, primaryAction: (() -> Unit)?,
) : ErrorEvent(title = title, titleRes = titleRes, text = text, messageRes = messageRes, primaryAction = primaryAction) {
    /**
     * Text variant: both resource ids are 0, the same as ErrorEvent's default for no resource, and
     * there is no button action.
     */
    constructor(title: String, description: String) : this(title, 0, description, 0, null)

    /**
     * Resource variant: the plain-text title and message stay null.
     */
    constructor(@StringRes titleText: Int, @StringRes descriptionText: Int, primaryButtonAction: () -> Unit) :
        this(null, titleText, null, descriptionText, primaryButtonAction)
}

/** Wi-Fi is off: the dialog opens the Wi-Fi settings. */
class WifiDisabledDialog(
    @StringRes titleText: Int,
    @StringRes descriptionText: Int,
    @StringRes positiveButtonText: Int,
    @StringRes negativeButtonText: Int,
    positiveButtonAction: () -> Unit,
) : ErrorEvent(
    titleRes = titleText, messageRes = descriptionText, primaryText = positiveButtonText,
    secondaryText = negativeButtonText, primaryAction = positiveButtonAction,
)

/** Opens the phone's Wi-Fi (internet connectivity) settings. */
class WifiSettingsAction(private val viewModel: DiagnosisConnectViewModel) : () -> Unit {
    /**
     * Sends InternetSettings through the view model's navigate each time the button is pressed.
     */
    override fun invoke() = viewModel.navigate(NavigationHandler.NavigationEvent.InternetSettings.INSTANCE)
}

/** Searches the access point again. */
class RetryAction(private val viewModel: DiagnosisConnectViewModel) : () -> Unit {
    /**
     * Calls retry on the view model each time the button is pressed.
     */
    override fun invoke() = viewModel.retry()
}

/** A state that carries a failed call as [action]. */
interface FailureAction : ViewStateFailure {
    val action: Result.Failure<Any>
    /**
     * Read on each access, so failure and action are always the same object.
     */
    override val failure: Result.Failure<*> get() = action
}

/** A state that carries a failed call as [result]. */
interface ErrorProvider : ViewStateFailure {
    val result: Result.Failure<ErrorResponse>
    override val failure: Result.Failure<*> get() = result
}

/** A state that carries a failed call as [cause]. */
interface FailureHolder : ViewStateFailure {
    val cause: Result.Failure<Any>
    override val failure: Result.Failure<*> get() = cause
}

/** Two values, as loadApplianceData returns them. */
fun <A, B> of(first: A, second: B): Pair<A, B> = Pair(first, second)

/** Opens the appliance-found screen for a serial number. */
class SerialArgs(private val serialNumber: String) : NavDirections {
    override fun getActionId(): Int = R.id.action_serialToAppliance

    // The key must match the one DiagnosisApplianceArgs.fromBundle reads, or the appliance screen
    // gets an empty id.
    override fun getArguments(): Bundle = bundleOf(DiagnosisApplianceArgs.APPLIANCE_ID to serialNumber)
}

/** The appliance-found screen's argument: the appliance's serial number. */
data class DiagnosisApplianceArgs(val applianceId: String) : androidx.navigation.NavArgs {
    companion object {
        const val APPLIANCE_ID = "applianceId"

        /**
         * A missing or null applianceId becomes an empty string instead of failing.
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle) = DiagnosisApplianceArgs(bundle.getString(APPLIANCE_ID).orEmpty())
    }
}

/**
 * Checks a typed serial number: nine digits, dots allowed between them (123.456.789).
 * [type]: 2 when complete and valid, 1 while incomplete (fewer digits, or none), 0 when it cannot
 * be a serial number.
 */
class SerialNumber(input: String) {
    /** The digits of the serial number, without dots. */
    val serial: String = input.replace(".", "").trim()

    /**
     * Dots anywhere are removed first, then outer whitespace. Examples: "123.456.789" gives
     * 123456789, nine digits, so 2; "12.34" gives four digits, so 1; an empty input passes all()
     * with length 0, so 1; "12 34" keeps its inner space, a non-digit, so 0; ten digits give 0.
     * Char.isDigit also accepts digits of other scripts.
     */
    val type: Int = when {
        !serial.all(Char::isDigit) || serial.length > SERIAL_LENGTH -> 0
        serial.length < SERIAL_LENGTH -> 1
        else -> 2
    }

    fun kind(): Int = type

    companion object {
        const val SERIAL_LENGTH = 9
    }
}

typealias SerialInfo = SerialNumber

/** The appliance-found screen's data. */
data class ApplianceDiagnosisItem(
    val model: String,
    val serviceNumber: String,
    val name: String,
    val index: String,
    val imageUrl: String,
    val productIdentifier: ProductIdentifier?,
)

/**
 * Every null text field of the DTO becomes an empty string; productIdentifier is always set here,
 * although the item allows null.
 */
object ApplianceDiagnosisMapper {
    fun map(data: ApplianceDataDto, productIdentifier: ProductIdentifier): ApplianceDiagnosisItem = ApplianceDiagnosisItem(
        model = data.modelDescription.orEmpty(),
        serviceNumber = data.serviceNumber.orEmpty(),
        name = data.articleDescription.orEmpty(),
        index = data.index.orEmpty(),
        imageUrl = data.imageUrl.orEmpty(),
        productIdentifier = productIdentifier,
    )
}
