/*
 * Waits until the recomposer completes, then clears the view's composition context if it still
 * holds that recomposer.
 */
package unnamed

import android.view.View
import androidx.compose.runtime.Recomposer
import androidx.compose.ui.platform.compositionContext

suspend fun windowRecomposerUnsetJob(recomposer: Recomposer, view: View) {
    try {
        recomposer.join()
    } finally {
        if (view.compositionContext === recomposer) {
            view.compositionContext = null
        }
    }
}
