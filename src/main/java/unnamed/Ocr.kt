/*
 * Finds an appliance serial number with the camera. Once the provider future is done,
 * OcrFutureCallback creates the recogniser and an OcrAnalyzer, stores them in the fragment's
 * camera controller, and binds preview and analysis to the view lifecycle. Each frame's text lines
 * go through TextRecognitionProcessor, which passes the first serial found to the view model; the
 * analyzer then stops reading frames.
 */
package unnamed

import android.view.animation.Animation
import android.view.View
import androidx.core.util.Consumer
import androidx.lifecycle.viewModelScope
import com.briratia.hau.service.ui.ocr.OcrFragment
import com.briratia.hau.service.ui.ocr.OcrViewModel
import com.briratia.stubs.camera.CameraStandIn
import com.briratia.stubs.camera.TextRecognizerStandIn
import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.launch

// The OCR screen's camera and text recognition. The camera and the recogniser are the stand-ins of
// stubs/ (see README); what the screen does with the recognised text is the app's own.

typealias CameraX = com.briratia.stubs.camera.CameraX
typealias CameraXConfig = com.briratia.stubs.camera.CameraXConfig
typealias CameraLog = com.briratia.stubs.camera.CameraLog
typealias Futures = com.briratia.stubs.camera.Futures
typealias CameraXExecutors = com.briratia.stubs.camera.CameraXExecutors
typealias CameraSelector = com.briratia.stubs.camera.CameraSelector
typealias CameraFilter = com.briratia.stubs.camera.CameraFilter
typealias LensFacingCameraFilter = com.briratia.stubs.camera.LensFacingCameraFilter
typealias CameraProviderTransform = com.briratia.stubs.camera.CameraProviderTransform
typealias ImageCapture = com.briratia.stubs.camera.ImageCapture

/** A screen that names its view model [viewModel] and handles its states in [handleState]. */
interface StatefulFragment<S> {
    val viewModel: StatefulViewModel<*>

    fun handleState(state: S): Boolean
}

/**
 * Looks for the appliance's serial number in the recognised text lines: nine digits, grouped
 * 3.3.3 as on the type plate.
 */
class TextRecognitionProcessor(private val viewModel: OcrViewModel) {
    /** The serial number in [lines], in the serial field's dotted form; null when none is there. */
    fun findSerial(lines: List<String>): String? = lines.firstNotNullOfOrNull { line ->
        SERIAL.find(line)?.value?.replace(".", "")?.let { "${it.substring(0, 3)}.${it.substring(3, 6)}.${it.substring(6)}" }
    }

    /** A frame's text: a serial number in it is the result; without one the scan goes on. */
    fun onSuccess(lines: List<String>): Boolean {
        // False keeps the analyzer reading frames, and true tells it a result was sent.
        val serial = findSerial(lines) ?: return false
        // onOcrResult runs in a coroutine in viewModelScope, so it may suspend and is cancelled
        // when the view model is cleared.
        viewModel.viewModelScope.launch { viewModel.onOcrResult(Result.Success(serial)) }
        return true
    }

    companion object {
        /**
         * Lines are searched in order, and the first match wins. Dots are optional after either
         * group, and no digit or dot may come right before or after the number. So "SN 123456789"
         * and "123.456.789" both give "123.456.789", while "1234567890" matches nothing. Removing
         * the dots always leaves exactly nine digits for the substrings.
         */
        private val SERIAL = Regex("(?<![0-9.])\\d{3}\\.?\\d{3}\\.?\\d{3}(?![0-9.])")
    }
}

/** Reads each camera frame's text until it finds a serial number or is closed. */
class OcrAnalyzer(
    private val recognizer: TextRecognizerStandIn,
    private val processor: TextRecognitionProcessor,
) : Consumer<CameraStandIn.Frame> {
    /**
     * Atomic and public, so it can be read and set from a thread other than the one delivering
     * frames.
     */
    val closed = AtomicBoolean(false)

    override fun accept(frame: CameraStandIn.Frame) {
        if (closed.get()) return
        // One serial number is enough: later frames are not read once it is found.
        if (processor.onSuccess(recognizer.process(frame))) closed.set(true)
    }
}

/** The camera session of the OCR screen. */
class OcrCameraController(val analyzer: OcrAnalyzer, val recognizer: TextRecognizerStandIn) {
    var stopped = false
}

/** Binds the camera, once it is ready, to the screen: preview and text analysis. */
class OcrFutureCallback(
    private val providerFuture: ListenableFuture<CameraStandIn>,
    private val context: android.content.Context,
    private val fragment: OcrFragment,
    private val lensFacing: Int,
) : Runnable {
    override fun run() {
        // get() blocks until the provider is ready. A failure inside the future arrives as
        // ExecutionException, which is logged and leaves the camera unbound.
        val provider = try {
            providerFuture.get()
        } catch (e: java.util.concurrent.ExecutionException) {
            Logger.error(e, "OCR: camera not available")
            return
        }
        val recognizer = TextRecognizerStandIn()
        val analyzer = OcrAnalyzer(recognizer, TextRecognitionProcessor(fragment.viewModel))
        // The controller is stored before binding, so the fragment already holds the analyzer when
        // frames start to arrive.
        fragment.cameraController = OcrCameraController(analyzer, recognizer)
        Logger.debug(null, "OCR: camera ready (lens facing $lensFacing) in ${context.packageName}")
        provider.bindToLifecycle(fragment.viewLifecycleOwner, fragment.cameraSelector, fragment.binding.cameraPreview, analyzer)
    }
}

/** The success animation over the recognised number ends with the overlay hidden. */
class OcrAnimationListener(private val fragment: OcrFragment) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation) = Unit

    override fun onAnimationEnd(animation: Animation) {
        // The overlay view is hidden only once the animation ends; the start and repeat callbacks
        // do nothing.
        fragment.binding.view.visibility = View.GONE
    }

    override fun onAnimationRepeat(animation: Animation) = Unit
}

/**
 * Exposes the view model's stateFlow under the name uiState, visible only inside this module.
 */
internal val OcrViewModel.uiState get() = stateFlow

/** Navigation targets of the OCR screen. */
object Navigation {
    object Target {
        object Back {
            /**
             * A getter, so each read fetches NavigateBack.INSTANCE at that moment rather than a
             * value captured when Navigation was first loaded.
             */
            val Default: NavigationEventBase get() = NavigationHandler.NavigationEvent.NavigateBack.INSTANCE
        }
    }
}
