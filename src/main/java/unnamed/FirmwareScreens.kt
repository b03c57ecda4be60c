/*
 * collectViewState feeds each view-model state to the fragment's renderState, and setupToolbar and
 * withBackArrow give a screen's toolbar a title and a back arrow. typeInfoFlow maps appliance info
 * to type-plate rows. FirmwareFlash checks that the firmware chunk is downloaded before flashing,
 * and the dialog and action classes turn the outcome into dialogs and navigation.
 */
package unnamed

import androidx.annotation.StringRes
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.briratia.hau.service.R
import com.briratia.hau.service.cloud.firmware.dto.Chunk
import com.briratia.hau.service.cloud.firmware.dto.isFirmwareChunk
import com.briratia.hau.service.ui.base.fragment.AutoClearedValue
import com.briratia.hau.service.ui.base.fragment.ViewModelStatefulFragment
import com.briratia.hau.service.ui.diagnosis.version.DiagnosisVersionViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

// The firmware-download and version screens' helpers, under the names those screens use.

/** A screen that renders the states of its view model in [renderState]. */
interface ViewStateRenderer<S> {
    fun renderState(state: S): Boolean
}

/** Renders every state of the screen's view model, the replayed one first. */
suspend fun <S : ViewState> ViewModelStatefulFragment<S>.collectViewState() {
    // Only the interface is checked at runtime: a fragment that does not implement
    // ViewStateRenderer throws ClassCastException here, and the type argument is not checked.
    @Suppress("UNCHECKED_CAST")
    val renderer = this as ViewStateRenderer<S>
    // renderState's Boolean result is ignored.
    viewModel.stateFlow().collect { renderer.renderState(it) }
}

/** Navigation shared by the screens. */
object CommonNavigation {
    object Action {
        /**
         * A getter, so each read returns NavigateBack.INSTANCE again; there is no separate copy.
         */
        val NavigateBack: NavigationEventBase get() = NavigationHandler.NavigationEvent.NavigateBack.INSTANCE
    }
}

fun <T : Any> Fragment.autoCleared() = AutoClearedValue<T>(this)

/** The back arrow of a screen's own toolbar leads back. */
fun setupToolbar(fragment: Fragment, toolbar: Toolbar, router: NavigationHandler) =
    toolbar.withBackArrow(fragment.findNavController().currentDestination?.label) {
        // Back goes through the router, not the nav controller, unlike the titled variant in
        // ErrorMapper.
        router.navigate(NavigationHandler.NavigationEvent.NavigateBack.INSTANCE)
    }

/** Shows [title] and a back arrow that runs [onBack]. */
fun Toolbar.withBackArrow(title: CharSequence?, onBack: () -> Unit) {
    this.title = title
    // Uses the AppCompat back-arrow drawable and the app's back label for accessibility.
    setNavigationIcon(androidx.appcompat.R.drawable.abc_ic_ab_back_material)
    setNavigationContentDescription(R.string.button_back)
    setNavigationOnClickListener { onBack() }
}

/** The type-plate rows of the version screen. */
data class TypeInfo(val model: String, val serial: String, val type: String, val partNumber: String)

/**
 * A null appliance info maps to null; a missing control module or type gives an empty type row.
 */
fun DiagnosisVersionViewModel.typeInfoFlow(): Flow<TypeInfo?> = applianceInfo.map { info ->
    info?.let {
        TypeInfo(model = it.name, serial = it.serialNo, type = it.controlModule?.type?.name.orEmpty(), partNumber = it.articleNo)
    }
}

/** Why a firmware update could not run. */
object UpdateError {
    /** The firmware for the module is not (completely) on the phone. */
    object FirmwareDataIncomplete : Result.Failure<Unit>("The firmware for this module is not downloaded completely.")
}

/** Flashes the module with the downloaded firmware, once the firmware is known to be on the phone. */
class FirmwareFlash(private val flashFirmwareUseCase: FlashFirmwareUseCase) {
    suspend fun load(): Result<Unit, Unit> {
        // Takes the first chunk marked as firmware; a failed product lookup, a missing chunk list
        // or no firmware chunk all give null.
        val chunk = flashFirmwareUseCase.productRepository.getProduct().successValue?.chunks?.firstOrNull(Chunk::isFirmwareChunk)
        // Flashing needs a firmware chunk with at least one artifact that the repository reports
        // as downloaded; otherwise the shared FirmwareDataIncomplete failure is returned and
        // nothing is flashed.
        if (chunk == null || chunk.artifacts.isEmpty() || !flashFirmwareUseCase.firmwareRepository.isChunkDownloaded(chunk)) {
            return UpdateError.FirmwareDataIncomplete
        }
        return flashFirmwareUseCase()
    }
}

/**
 * Each read builds a new FirmwareFlash around the view model's flashFirmwareUseCase.
 */
internal val DiagnosisVersionViewModel.connectionState get() = FirmwareFlash(flashFirmwareUseCase)

/** A dialog with the outcome of an update. */
class InfoDialog(
    @StringRes titleResId: Int,
    @StringRes messageResId: Int,
    positiveAction: () -> Unit,
    negativeAction: () -> Unit,
) : ErrorEvent(
    titleRes = titleResId, messageRes = messageResId, primaryAction = positiveAction,
    secondaryText = R.string.dialog_button_close, secondaryAction = negativeAction,
)

/** A dialog that asks before going on. */
class ConfirmDialog(
    @StringRes titleResId: Int,
    @StringRes messageResId: Int,
    @StringRes positiveButtonResId: Int,
    @StringRes negativeButtonResId: Int,
    positiveAction: () -> Unit,
) : ErrorEvent(
    titleRes = titleResId, messageRes = messageResId, primaryText = positiveButtonResId,
    secondaryText = negativeButtonResId, primaryAction = positiveAction, secondaryAction = {},
)

/** The update succeeded and the user confirmed: back to the start. */
class SuccessConfirmAction(private val viewModel: DiagnosisVersionViewModel) : () -> Unit {
    override fun invoke() = viewModel.navigate(DiagnosisVersionViewModel.NavigationEvent.ToHome)
}

/** The update succeeded and the user closed the dialog: the screen stays. */
class SuccessDismissAction(private val viewModel: DiagnosisVersionViewModel) : () -> Unit {
    /**
     * Does nothing; the button only closes the dialog.
     */
    override fun invoke() = Unit
}

/** The firmware is missing and the user goes on: to the firmware download. */
class FirmwareDataIncompleteAction(private val viewModel: DiagnosisVersionViewModel) : () -> Unit {
    override fun invoke() = viewModel.navigate(DiagnosisVersionViewModel.NavigationEvent.HomeToFirmwareLoad)
}

internal suspend fun DiagnosisVersionViewModel.reportFlashResult(success: Boolean) = trackFlashResult(success)
