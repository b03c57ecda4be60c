/*
 * Clears the fragment's input field on click, then refreshes its input state.
 */
package unnamed

import android.view.View
import android.widget.ImageView

import com.briratia.hau.service.ui.plate.PlateUpdateFragment

class ClearTextClickListener(val fragment: PlateUpdateFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        val imageView = v as ImageView
        fragment.binding.inputField.setText("")
        // Runs after setText, so the refresh sees the emptied field.
        fragment.updateInputState()
    }
}
