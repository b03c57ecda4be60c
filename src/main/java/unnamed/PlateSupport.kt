/*
 * Supports the type plate screen with plate and state data, small Result helpers, input checks and
 * PlateRepository, which talks to the appliance. updatePlate reads the current plate and copies
 * every field except the serial and service numbers from it. It then writes the plate, clears the
 * repository cache and reads the plate back, succeeding only when both numbers come back as
 * written. The Result helpers let each step leave early with its failure through out, or branch
 * through handle and map. The fragment and view-model extensions connect the screen's views and
 * validation to the same flow.
 */
package unnamed

import androidx.annotation.StringRes
import com.briratia.hau.service.R
import com.briratia.hau.service.cloud.api.dto.ApplianceDataDto
import com.briratia.hau.service.data.appliance.dto.TypeShieldEntity

/** A serial number and service number of a type plate, with its model name and index. */
data class PlateData(val serialNumber: String, val serviceNumber: String, val name: String, val index: String) {
    val model: String get() = name
}

/** The plate screen's data: the appliance's stored plate and the values proposed for it. */
data class PlateState(val initial: PlateData, val updated: PlateData, val hasRemoteApplianceData: Boolean) {
    /**
     * plate and appliance are only other names for initial and updated, so a change to either
     * meaning affects callers of both names.
     */
    val plate: PlateData get() = initial
    val appliance: PlateData get() = updated
}

/** The serial number on the appliance's type plate; null when the plate holds none. */
data class SerialTag(val value: String?)

/** A state that carries a failed call, returned by [failure]. */
interface HasFailure : ViewStateFailure {
    fun failure(): Result.Failure<Any>
    /**
     * Implementations supply only failure(), and the ViewStateFailure property delegates to it, so
     * both always report the same object.
     */
    override val failure: Result.Failure<*> get() = failure()
}

/** A failure caused by [exception]. */
fun Failure(exception: Throwable): Result.Failure<Any> = Result.Failure(message = exception.message, exception = exception)

/** A failure derived from [failure]. */
fun Failure(failure: Result.Failure<*>): Result.Failure<Any> = Result.Failure(message = failure.message, exception = failure.exception, cause = failure)

/** A failure without known cause. */
val Unknown: Result.Failure<Any> = Result.Failure("Unknown failure")

/** Asks the user to confirm [message]. */
class ConfirmationDialogParams(title: String, message: String, onConfirm: () -> Unit, onCancel: () -> Unit) :
    ErrorEvent(title = title, text = message, primaryAction = onConfirm, secondaryText = R.string.dialog_button_cancel, secondaryAction = onCancel)

/** An alert with [messageRes] whose OK runs [onPositive]. */
fun alertStrings(@StringRes messageRes: Int, onPositive: () -> Unit): BaseEvent =
    ErrorEvent(titleRes = R.string.error_label_unknown_error, messageRes = messageRes, primaryAction = onPositive)

fun BaseViewModel.showAlert(event: BaseEvent) = send(event)

/** Shows a failed call's message. */
fun BaseViewModel.showDialog(failure: Result.Failure<*>) =
    send(ErrorEvent(titleRes = R.string.error_label_unknown_error, text = failure.message, messageRes = R.string.error_message_unknown_error))

/** Shows an error response's message. */
fun BaseViewModel.showDialog(error: ErrorResponse) =
    send(ErrorEvent(titleRes = R.string.error_label_unknown_error, text = error.message, messageRes = R.string.error_message_unknown_error))

/** True for a success; a failure goes to [onFailure]. */
inline fun <T, E> Result<T, E>.handle(onFailure: (Result.Failure<E>) -> Unit): Boolean = when (this) {
    is Result.Success -> true
    is Result.Failure -> {
        // onFailure runs before false is returned, so the callback takes effect even when the
        // caller ignores the Boolean.
        onFailure(this)
        false
    }
}

/** The success value, or null. */
fun <T, E> Result<T, E>.raw(): T? = successValue

/** The success value; a failure goes to [onFailure], which must leave the caller. */
inline fun <T, E> Result<T, E>.out(onFailure: (Result.Failure<E>) -> Nothing): T = when (this) {
    is Result.Success -> value
    is Result.Failure -> onFailure(this)
}

/**
 * A failure is returned as it is and transform never runs for it. Only the success type changes.
 */
inline fun <T, E, R> Result<T, E>.map(transform: (T) -> R): Result<R, E> = when (this) {
    is Result.Success -> Result.Success(transform(value))
    is Result.Failure -> this
}

/** Service numbers are made of 5 to 10 digits. */
class ServiceNumberValidator {
    companion object {
        /**
         * Surrounding whitespace is trimmed but inner spaces are not. " 12345 " passes, "123 45"
         * fails, and "1234" (4 digits) or an 11-digit input fails. Char::isDigit also accepts
         * non-ASCII digits.
         */
        fun isValid(input: String): Boolean = input.trim().let { it.length in 5..10 && it.all(Char::isDigit) }
    }
}

/**
 * normalize drops every non-digit character, not only dots and spaces, so "12.34 5" becomes
 * "12345".
 */
object SerialNumbers {
    /** The serial number's digits, without dots or spaces. */
    fun normalize(serial: String): String = serial.filter(Char::isDigit)
}

/** Forgets that an appliance error was logged, so the next one is logged again. */
class InvalidateApplianceErrorLoggedUseCase {
    operator fun invoke() {
        // Every instance writes the same companion field, so any caller resets the flag for the
        // whole app.
        errorLogged = false
    }

    companion object {
        /**
         * Volatile so a write on one thread is seen at once by readers on other threads.
         */
        @Volatile
        var errorLogged = false
    }
}

/**
 * The type plate of the connected appliance: read, written and checked, beside the cloud's record
 * of the appliance.
 */
class PlateRepository(
    private val applianceRepository: ApplianceRepository,
    private val invalidateApplianceErrorLogged: InvalidateApplianceErrorLoggedUseCase,
    private val cloud: AppliancePreferences,
    private val analytics: SendAnalyticsEventUseCase,
) {
    /**
     * An empty serial number on the plate becomes null, so SerialTag.value is either null or a
     * non-empty string.
     */
    suspend fun getSerialNumber(): Result<SerialTag, ErrorResponse> =
        applianceRepository.fetchTypeShield().map { SerialTag(it.lhSerialNumber.ifEmpty { null }) }

    /** The stored plate; with [invalid] (developer switch) the plate counts as unreadable. */
    suspend fun getTypeshield(invalid: Boolean): Result<TypeShieldEntity, ErrorResponse> =
        if (invalid) Result.Failure("The type plate is marked invalid.") else applianceRepository.fetchTypeShield()

    /**
     * The serial is passed to the cloud unchanged and is not normalized here.
     */
    suspend fun findApplianceDataDtoBySerialNumber(serial: String): Result<ApplianceDataDto, ErrorResponse> =
        cloud.fetchApplianceData(serial)

    /** Writes the new serial and service numbers to the appliance and reads them back. */
    suspend fun updatePlate(update: PlateData): Result<TypeShieldEntity, ErrorResponse> {
        // The first read supplies the fields that must survive the write. If this read fails, its
        // failure is returned before anything is written.
        val current = applianceRepository.fetchTypeShield().out { return it }
        // Only the serial and service numbers come from update. Name, index and the rest are
        // copied from the current plate, so update.name and update.index have no effect here.
        val plate = TypeShieldEntity(
            current.lhName, current.index, update.serialNumber, update.serviceNumber, current.articleNumber,
            current.applianceConfiguration, current.oemType, current.oemSerialNumber, current.oemArticleNumber,
            current.flBits0, current.visibility,
        )
        applianceRepository.writeTypeShield(plate).out { return it }
        // Cleared between the write and the read-back so the comparison below checks a fresh read.
        applianceRepository.clearCache()
        val written = applianceRepository.fetchTypeShield().out { return it }
        // Only the two written numbers are compared. A mismatch in either one, such as writing
        // 12345 and reading back 12340, gives a failure carrying a CORRUPTED ErrorResponse.
        return if (written.lhSerialNumber == plate.lhSerialNumber && written.lhServiceNumber == plate.lhServiceNumber) {
            Result.Success(written)
        } else {
            Result.Failure(message = "Could not write the type shield data to the appliance.", errorData = ErrorResponse(ErrorResponse.CORRUPTED))
        }
    }

    /** Makes the next reads see the written plate and lets new appliance errors be logged. */
    suspend fun writePlate(update: PlateData): Result<PlateData, ErrorResponse> {
        // Nothing is sent to the appliance in this method. It clears the cache, resets the
        // error-logged flag and returns the given data as a success, unchanged.
        applianceRepository.clearCache()
        invalidateApplianceErrorLogged()
        return Result.Success(update)
    }

    /** Reports the update to analytics. */
    fun reportAfterUpdate(serialNumberLength: Int): Result<Unit, ErrorResponse> {
        // Only the serial number's length goes to analytics, not the number itself, and the result
        // is always a success.
        analytics.execute(AnalyticsEvent("typeshield_updated").put("param_serial_length", serialNumberLength))
        return Result.Success(Unit)
    }
}

typealias AccessPointViewModel<T> = AccessPointAwareViewModel<T>

/** The plate data of the connected appliance, as the plate screen loads it. */
fun com.briratia.hau.service.ui.plate.PlateViewModel.plateData() = requestPlateState()

/** The plate data is shown. */
fun com.briratia.hau.service.ui.plate.PlateUpdateFragment.onDataLoaded() {
    // The appliance data is shown and the missing-serial label hidden in the same step, so the two
    // are never visible together.
    binding.plateInfo.applianceDataGroup.visibility = android.view.View.VISIBLE
    binding.plateInfo.labelSerialTagMissing.visibility = android.view.View.GONE
}

/** The service-number check follows the emptied field. */
fun com.briratia.hau.service.ui.plate.PlateUpdateFragment.updateInputState() {
    // Validates whatever text the field holds right now, through the view model.
    viewModel.validateServiceNumber(binding.editNewService.editableText.toString())
}
