package unnamed

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

object MainHandlerFactory {

    @Volatile
    private var choreographer: Choreographer? = null

    // Dispatcher bound to the main looper, or null if it could not be created
    private val mainDispatcher: p81? = runCatching {
        o81(
            createMainHandler(Looper.getMainLooper()),
            null,
            false
        )
    }.getOrNull()

    const val DEFAULT_FLAGS = 0

    /**
     * Creates an asynchronous Handler for the given looper, falling back to a plain
     * Handler when the asynchronous variant is not available.
     *
     * @param looper the looper the Handler is bound to
     */
    fun createMainHandler(looper: Looper): Handler {
        // A reflection failure on either path escapes to the runCatching around mainDispatcher,
        // which then becomes null.
        return if (Build.VERSION.SDK_INT >= 28) {
            val createAsyncMethod = Handler::class.java
                .getDeclaredMethod("createAsync", Looper::class.java)

            createAsyncMethod.invoke(null, looper) as Handler
        } else {
            // The third argument, true, requests an asynchronous Handler. Only
            // NoSuchMethodException falls back to a plain Handler; other reflection errors
            // propagate.
            try {
                Handler::class.java
                    .getDeclaredConstructor(
                        Looper::class.java,
                        Handler.Callback::class.java,
                        Boolean::class.javaPrimitiveType!!
                    )
                    .newInstance(looper, null, true)
            } catch (ignored: NoSuchMethodException) {
                // Constructor not available, falling back to a plain Handler
                Handler(looper)
            }
        }
    }
}
