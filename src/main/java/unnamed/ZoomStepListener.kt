/*
 * Each click raises the selected detail's samples by one, capped at max (4 with max 5 gives 5,
 * then stays 5); with no selection nothing happens.
 */
package unnamed

import android.view.View
import com.briratia.hau.service.ui.diagnosis.dashboard.DiagnosisDashboardViewModel

class ZoomStepListener(private val viewModel: DiagnosisDashboardViewModel) : View.OnClickListener {
    override fun onClick(v: View) {
        viewModel.selectedDetailState.value?.run {
            val newSamples = minOf(max, samples + 1)
            viewModel.selectedDetail.value = copy(samples = newSamples)
        }
    }
}
