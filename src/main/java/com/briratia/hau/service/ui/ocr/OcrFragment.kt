/*
 * Runs the OCR camera screen. Once the view exists, it gets the shared CameraX instance under its
 * lock, maps that future to a camera provider and passes the result to OcrFutureCallback on the
 * main thread. The view model's states come back through handleState, where a Success stops the
 * camera controller, plays a shutter click and animates the recognized text into view. The binding
 * must be set in onCreateView before any state arrives. The shutter sound is held until the next
 * Success or until onDestroy.
 */
package com.briratia.hau.service.ui.ocr

import android.media.MediaActionSound
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.core.content.ContextCompat
import androidx.core.util.Preconditions
import androidx.fragment.app.viewModels
import com.briratia.hau.service.R
import com.google.common.util.concurrent.ListenableFuture
import java.util.LinkedHashSet
import java.util.concurrent.ExecutionException
import unnamed.CameraFilter
import unnamed.CameraLog
import unnamed.CameraProviderTransform
import unnamed.CameraSelector
import unnamed.CameraX
import unnamed.CameraXConfig
import unnamed.CameraXExecutors
import unnamed.FragmentOcrBinding
import unnamed.ImageCapture
import unnamed.Futures
import unnamed.LensFacingCameraFilter
import unnamed.Logger
import unnamed.OcrAnimationListener
import unnamed.OcrCameraController
import unnamed.OcrFutureCallback
import unnamed.StatefulFragment

class OcrFragment : Hilt_OcrFragment(), StatefulFragment<OcrViewModel.State> {

    override val viewModel: OcrViewModel by viewModels()

    // Selects the camera by its lens facing
    val cameraSelector = CameraSelector(LinkedHashSet<CameraFilter>().apply {
        add(LensFacingCameraFilter(1))
    })

    lateinit var binding: FragmentOcrBinding
    /**
     * Stays null until something assigns it; while it is null, stopCamera does nothing.
     */
    var cameraController: OcrCameraController? = null
    var imageCapture: ImageCapture? = null

    /** The shutter sound of the last scan, released with the next scan or with the screen. */
    private var sound: MediaActionSound? = null

    /**
     * Only Success changes the screen, while Idle and Failed are only logged. Every state is
     * reported as handled by returning true.
     */
    override fun handleState(state: OcrViewModel.State): Boolean {

        when (state) {
            is OcrViewModel.State.Success -> {
                // Analysis is stopped before the result is shown, so the camera side is already
                // stopped while the success animation runs.
                stopCamera()
                // The previous scan's sound is released before a new one is created, so at most
                // one MediaActionSound is held at a time.
                sound?.release()
                sound = MediaActionSound().apply { play(MediaActionSound.SHUTTER_CLICK) }
                binding.view.visibility = View.VISIBLE
                val anim = AnimationUtils.loadAnimation(
                    context, R.anim.ocr_success_animation
                ).apply {
                    setAnimationListener(OcrAnimationListener(this@OcrFragment))
                }
                // The text is set before the animation starts, so the view becomes visible with
                // the result already in it.
                binding.text.text = state.text
                binding.view.startAnimation(anim)
            }
            else -> {
                Logger.log(null, "handle scan failed state")
            }
        }
        return true
    }

    private fun stopCamera() {
        // Marks the analyzer closed and the controller stopped, then closes the recognizer; with
        // no controller nothing happens.
        cameraController?.let {
            it.analyzer.closed.set(true)
            it.stopped = true
            it.recognizer.close()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with attachToRoot false because the fragment attaches the returned root itself.
        // The binding is stored first because handleState reads it, and reading a lateinit
        // property before assignment throws.
        return FragmentOcrBinding.inflate(
            inflater, container, false
        ).also {
            binding = it
        }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Nothing is started if the fragment has no context at this point.
        context?.let {
            // Obtains the shared CameraX instance, configuring and initializing it when needed
            val cameraXFuture = synchronized(CameraX.INSTANCE_LOCK) {
                val isConfigured = CameraX.configProvider != null
                var instanceFuture: ListenableFuture<CameraX>? = CameraX.getInstanceLocked()
                // A completed future is read at once to find out whether an earlier initialization
                // failed. get() cannot block on a done future, so an interrupt is treated as
                // impossible.
                if (instanceFuture!!.isDone) {
                    try {
                        instanceFuture.get()
                    } catch (exception: InterruptedException) {
                        throw RuntimeException(
                            "Unexpected thread interrupt. Should not be possible since future is already complete.",
                            exception
                        )
                    } catch (exception: ExecutionException) {
                        // A failed instance is shut down and dropped, which sends the code into
                        // the initialization branch below.
                        CameraX.shutdownLocked()
                        instanceFuture = null
                    }
                }
                if (instanceFuture == null) {
                    // Configuration happens only when no provider was set. A context that yields
                    // no provider throws, and checkState guards the assignment against a provider
                    // set in the meantime.
                    if (!isConfigured) {
                        val configProvider = CameraX.getConfigProvider(it)
                            ?: throw IllegalStateException("CameraX is not configured properly. The most likely cause is you did not include a default implementation in your build such as 'camera-camera2'.")
                        Preconditions.checkState(
                            CameraX.configProvider == null,
                            "CameraX has already been configured. To use a different configuration, shutdown() must be called."
                        )
                        CameraX.configProvider = configProvider
                        val minLogLevel = configProvider.cameraXConfig.retrieveOption(
                            CameraXConfig.OPTION_MIN_LOGGING_LEVEL, null
                        )
                        // The global log level changes only when the configuration carries a
                        // minimum level.
                        if (minLogLevel != null) {
                            CameraLog.minLogLevel = minLogLevel
                        }
                    }
                    // Initialization runs under the same lock, and the future read back right
                    // after it is the value this block returns.
                    CameraX.initializeInstanceLocked(it)
                    instanceFuture = CameraX.getInstanceLocked()
                }
                instanceFuture
            }

            // With directExecutor, the transform runs on whichever thread completes the CameraX
            // future, turning the instance into a camera provider.
            val cameraProviderFuture = Futures.transform(
                cameraXFuture,
                CameraProviderTransform.INSTANCE,
                CameraXExecutors.directExecutor()
            )
            val callback = OcrFutureCallback(
                cameraProviderFuture,
                it,
                this@OcrFragment,
                1
            )
            // The callback runs on the main thread once the provider future completes, whether it
            // succeeded or failed.
            val executor = ContextCompat.getMainExecutor(requireContext())
            cameraProviderFuture.addListener(callback, executor)
        }
    }

    override fun onDestroy() {
        // Releases the last scan's sound, if any, before the fragment goes away.
        sound?.release()
        super.onDestroy()
    }

    companion object {
        const val INITIAL_FLAG = 0
    }
}
