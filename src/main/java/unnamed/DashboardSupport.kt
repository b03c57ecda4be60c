/*
 * Supports the dashboard's set-point sheet with aliases and an extension that give sensor items
 * the sheet's names, two Compose widgets (a segmented choice and a main button), slider listeners
 * and a save step. A slider move flows from SeekBarChangeListener to SeekBarProgressCallback,
 * which turns progress 0–100 into a set point in viewModel.selectedDetail. save then reads
 * selectedDetail, writes it into the matching tile and clears both selectedDetail and
 * selectedItem, which closes the sheet.
 */
package unnamed

import android.widget.SeekBar
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectable
import androidx.compose.material.Button
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.briratia.hau.service.R
import com.briratia.hau.service.ui.diagnosis.dashboard.DashboardDetail
import com.briratia.hau.service.ui.diagnosis.dashboard.DiagnosisDashboardViewModel
import com.briratia.hau.service.ui.diagnosis.dashboard.SensorItem
import kotlin.math.roundToInt

// The dashboard's set-point sheet, under the names DashboardAdjuster uses.

typealias AdjustableItem = SensorItem
typealias AdjusterDetail = DashboardDetail

/** What the sheet's title names besides the sensor: where it sits. */
val SensorItem.detail: String get() = location

/** The unit text of a unit number (see [DashboardDetail.controlUnit]). */
fun controlUnitText(controlUnit: Int): String = DashboardDetail.CONTROL_UNITS.getOrElse(controlUnit) { "" }

/** A choice of one of [items], showing [selectedIndex]; [onSelect] gets the index of the one tapped. */
@Composable
fun SegmentedSelector(selectedIndex: Int, items: List<String>, onSelect: (Int) -> Unit) {
    Row {
        // The position in items is what onSelect reports, not the text; a selectedIndex outside
        // items highlights nothing.
        items.forEachIndexed { index, item ->
            val isSelected = index == selectedIndex
            // The selected segment gets the primary background with white text and the others the
            // reverse, so the colours swap on selection.
            Box(
                modifier = Modifier
                    .background(if (isSelected) MaterialTheme.colors.primary else Color.White)
                    .selectable(selected = isSelected) {
                        onSelect(index)
                    }
                    .padding(horizontal = 16.dp, vertical = 8.dp)
            ) {
                Text(text = item, color = if (isSelected) Color.White else MaterialTheme.colors.primary)
            }
        }
    }
}

/** The sheet's main button. */
@Composable
fun PrimaryButton(text: String, onClick: () -> Unit) {
    Button(onClick = onClick, modifier = Modifier.padding(16.dp)) {
        Text(text = text)
    }
}

/** The arc slider moved: the set point follows it between the sensor's min and max. */
class SeekBarProgressCallback(private val viewModel: DiagnosisDashboardViewModel) : (Int) -> Unit {
    override fun invoke(progress: Int) {
        viewModel.selectedDetail.value = viewModel.selectedDetail.value?.let {
            // Progress maps linearly between min and max, e.g. min 2, max 8, progress 50 gives 2 +
            // 6 * 50 / 100.0 = 5.0. The result is rounded to a whole number but kept as a Double.
            // With no selected detail the value stays null.
            it.copy(current = (it.min + (it.max - it.min) * progress / 100.0).roundToInt().toDouble())
        }
    }
}

/** Passes the slider's moves by the user to [callback]. */
class SeekBarChangeListener(private val callback: (Int) -> Unit) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        // Only moves by the user count, so setting the slider from code does not feed back into
        // the set point.
        if (fromUser) callback(progress)
    }

    /**
     * Touch start and stop need no handling; only progress changes matter.
     */
    override fun onStartTrackingTouch(seekBar: SeekBar) = Unit

    override fun onStopTrackingTouch(seekBar: SeekBar) = Unit
}

/** The plus button: one step more, up to the sensor's max, as ZoomStepListener does. */
typealias ZoomStepIncreaseListener = ZoomStepListener

/** Saves the set point into the sensor's tile and closes the sheet. */
suspend fun DiagnosisDashboardViewModel.save() {
    val detail = selectedDetail.value
    if (detail != null) {
        // Only the SensorItem with the same id is replaced. Its currentValue takes the rounded set
        // point, e.g. 4.5 becomes 5, and headers and other items pass through unchanged.
        items.value = items.value.map { if (it is SensorItem && it.id == detail.id) it.copy(currentValue = detail.current.roundToInt()) else it }
    }
    // Both are cleared even when no detail was selected, so saving always closes the sheet.
    selectedItem.value = null
    selectedDetail.value = null
}

/** Marks the binding of the dashboard's service-mode switch. */
interface BindingChangeCallback

/** The dashboard binding's listener of its service-mode switch. */
class DashboardSwitchListener(@JvmField val outer: FragmentDiagnosisDashboardBinding) : BindingChangeCallback
