/*
 * Connects a view to the platform text-input service. It builds the input method manager,
 * registers an attach-state listener in init, and runs a loop that turns queued keyboard
 * visibility requests into show or hide calls.
 */
package unnamed

import android.view.View
import kotlinx.coroutines.channels.Channel

class TextInputService(val view: View) : PlatformTextInputService {

    val inputMethodManager = InputMethodManagerImpl(view.context)
    var inputState: (Any) -> Unit = {}
    var imeOptions: (Any) -> Unit = {}
    val inputMethodManagerLazy = lazy(LazyThreadSafetyMode.NONE) { createInputMethodManager(this) }

    // Requests to show (true) or hide (false) the software keyboard; only the latest request is kept.
    val keyboardVisibilityChannel: kotlinx.coroutines.channels.Channel<Boolean> =
        kotlinx.coroutines.channels.Channel(Channel.CONFLATED)
    val callback = TextInputCallback(this, 1)

    init {
        view.addOnAttachStateChangeListener(TextInputAttachListener(this))
    }

    suspend fun keyboardVisibilityEventLoop() {
        for (showKeyboard in keyboardVisibilityChannel) {
            // Takes any newer pending request instead of the current one, so only the latest is
            // applied; if show was received and a hide arrived since, hide wins.
            val request = keyboardVisibilityChannel.tryReceive().getOrNull() ?: showKeyboard
            if (request) {
                inputMethodManager.showSoftInput(view)
            } else {
                inputMethodManager.hideSoftInput(view.windowToken)
            }
        }
    }
}
