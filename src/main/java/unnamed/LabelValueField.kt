/*
 * Builds in code a horizontal row of two TextViews whose texts the two setters change.
 */
package unnamed

import android.content.Context
import android.widget.LinearLayout
import android.widget.TextView

/** One row of a label and its value, such as a firmware chunk's name and version. */
class LabelValueField(context: Context?) : LinearLayout(context) {
    private val label = TextView(context)
    private val value = TextView(context)

    init {
        orientation = HORIZONTAL
        // A width of 0 with weight 1 gives the label all the space the value leaves. For example,
        // in a 300 px row with a 60 px value, the label gets 240 px and the value sits at the
        // right.
        addView(label, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(value, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
    }

    fun setLabel(text: CharSequence?) {
        label.text = text
    }

    fun setValue(text: CharSequence?) {
        value.text = text
    }
}
