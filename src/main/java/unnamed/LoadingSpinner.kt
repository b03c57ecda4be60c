/*
 * A ProgressBar usable from layouts: start switches it to indeterminate mode, which animates
 * without a progress value, and makes it visible.
 */
package unnamed

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar

/** The spinner of the connecting screen; start() shows it turning. */
class LoadingSpinner(context: Context, attrs: AttributeSet?) : ProgressBar(context, attrs) {
    fun start() {
        isIndeterminate = true
        visibility = VISIBLE
    }
}
