package unnamed

import androidx.compose.runtime.MonotonicFrameClock
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

object FrameClock : MonotonicFrameClock {
    override suspend fun <R> withFrameNanos(
        onFrame: (frameTimeNanos: Long) -> R
    ): R = withContext(Dispatchers.Main) {
        // Waits about one frame before reporting the current time
        delay(16L)
        // Reads the time after the delay on the main thread, so each reported frame time is later.
        onFrame(System.nanoTime())
    }
}
