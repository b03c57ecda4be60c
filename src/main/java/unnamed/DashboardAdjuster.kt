/*
 * Builds a bottom sheet for adjusting one item on the diagnosis dashboard. The sheet shows a
 * title, a description, an inflated arc seek bar with minus and plus buttons, a position selector
 * and a save button. The sheet starts collapsed with no peek height and no drag gestures, so it is
 * only visible when code expands it: this happens once an item is passed in, and it collapses
 * again after saving. The seek bar view reads its texts from the view model's selectedDetailState
 * flow and forwards user input back to the view model through listener wrappers.
 */
@file:OptIn(ExperimentalMaterialApi::class)

package unnamed

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.BottomSheetScaffold
import androidx.compose.material.BottomSheetScaffoldState
import androidx.compose.material.BottomSheetValue
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Text
import androidx.compose.material.rememberBottomSheetScaffoldState
import androidx.compose.material.rememberBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.briratia.hau.service.R
import com.briratia.hau.service.ui.diagnosis.dashboard.DiagnosisDashboardViewModel
import com.briratia.hau.service.ui.view.ArcSeekBar
import kotlinx.coroutines.launch

/**
 * Collecting the flow here means each new selected detail recomposes ArcSeekBarView and reruns its
 * update block.
 */
@Composable
internal fun DashboardContent(
    viewModel: DiagnosisDashboardViewModel
) {
    ArcSeekBarView(
        selectedDetailState = viewModel.selectedDetailState.collectAsState(),
        viewModel = viewModel
    )
    PositionSelector(viewModel = viewModel)
}

/**
 * factory runs once to inflate the layout and wire listeners; update runs on each recomposition.
 * Only the target and control unit texts are set again there, while max, progress and listeners
 * keep their first values.
 */
@Composable
private fun ArcSeekBarView(
    selectedDetailState: State<AdjusterDetail?>,
    viewModel: DiagnosisDashboardViewModel
) {
    // Read during composition so that the update lambda sees the current detail; a null detail
    // leaves every text as the layout defines it.
    val selectedDetail = selectedDetailState.value
    AndroidView(
        factory = { context ->
            val inflater = LayoutInflater.from(context)
            val view = inflater.inflate(R.layout.arc_seekbar_widget, null, false)

            selectedDetail?.let { state ->
                view.findViewById<TextView>(R.id.target_value).text =
                    state.targetValue.toInt().toString()
            }

            selectedDetail?.let {
                // A controlUnit of 0 keeps the layout's default text rather than the value from
                // controlUnitText.
                if (it.controlUnit != 0) {
                    view.findViewById<TextView>(R.id.modal_control_unit).text = controlUnitText(it.controlUnit)
                }
            }

            val arcSeekBar = view.findViewById<ArcSeekBar>(R.id.arc_seek_bar)
            arcSeekBar.max = 100
            arcSeekBar.progress = selectedDetail?.progress ?: 0

            arcSeekBar.setOnSeekBarChangeListener(SeekBarChangeListener(SeekBarProgressCallback(viewModel)))

            view.findViewById<View>(R.id.button_minus).setOnClickListener(ZoomStepListener(viewModel))

            view.findViewById<View>(R.id.button_plus).setOnClickListener(ZoomStepIncreaseListener(viewModel))
            view
        },
        modifier = Modifier
            .width(360.dp)
            .height(300.dp),
        update = { view ->
            selectedDetail?.let { state ->
                view.findViewById<TextView>(R.id.target_value).text =
                    state.targetValue.toInt().toString()
            }

            selectedDetail?.let {
                // Same rule as in factory: a zero control unit leaves the text as it was.
                if (it.controlUnit != 0) {
                    view.findViewById<TextView>(R.id.modal_control_unit).text = controlUnitText(it.controlUnit)
                }
            }
        },
    )
}

@Composable
fun DashboardBottomSheet(
    sheetState: AdjustableItem?,
    viewModel: DiagnosisDashboardViewModel,
) {
    // Starts collapsed, with a 1000 ms tween for every expand and collapse animation.
    val bottomSheetScaffoldState = rememberBottomSheetScaffoldState(
        bottomSheetState = rememberBottomSheetState(
            initialValue = BottomSheetValue.Collapsed,
            animationSpec = tween(durationMillis = 1000)
        )
    )

    // Expand the sheet as soon as an item to adjust is present
    if (sheetState != null) {
        // Keyed on the scaffold state, so it runs once when an item first appears; if the item
        // goes null and comes back, the effect leaves and re-enters composition and expands again.
        LaunchedEffect(bottomSheetScaffoldState) {
            bottomSheetScaffoldState.bottomSheetState.expand()
        }
    }

    // A peek height of 0 and disabled gestures mean the user can neither see nor drag the
    // collapsed sheet, and the body content is empty.
    BottomSheetScaffold(
        sheetContent = {
            SheetContent(
                scaffoldState = sheetState,
                bottomSheetScaffoldState = bottomSheetScaffoldState,
                viewModel = viewModel
            )
        },
        scaffoldState = bottomSheetScaffoldState,
        sheetGesturesEnabled = false,
        sheetPeekHeight = 0.dp,
        content = {}
    )
}

@Composable
private fun Title(scaffoldState: AdjustableItem?) {
    // Both parts come from the nullable item through safe calls inside a string template.
    Text(
        text = "Adjust ${scaffoldState?.name} ${scaffoldState?.detail}",
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 32.dp),
        textAlign = TextAlign.Center
    )
}

@Composable
internal fun Description() {
    Text(
        text = stringResource(R.string.dashboard_adjuster_description_slider),
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 32.dp, vertical = 16.dp),
        textAlign = TextAlign.Center
    )
}

@Composable
private fun SaveButton(
    bottomSheetScaffoldState: BottomSheetScaffoldState,
    viewModel: DiagnosisDashboardViewModel,
) {
    val scope = rememberCoroutineScope()
    // Saving and collapsing run in one coroutine, so the sheet only starts collapsing after save()
    // returns.
    PrimaryButton(stringResource(R.string.dashboard_adjuster_button_save)) {
        scope.launch {
            viewModel.save()
            bottomSheetScaffoldState.bottomSheetState.collapse()
        }
    }
}

@Composable
private fun PositionSelector(viewModel: DiagnosisDashboardViewModel) {
    // Starts at index 2, which is "Pos3"; the selection is kept only in this remembered state.
    val selectedIndex = remember { mutableStateOf(2) }
    Box(
        modifier = Modifier
            .padding(32.dp)
            .shadow(elevation = 2.dp, shape = RoundedCornerShape(10))
    ) {
        SegmentedSelector(
            selectedIndex.value,
            listOf("Pos1", "Pos2", "Pos3", "Pos4")
        ) { index ->
            selectedIndex.value = index
            // Each tap stores the tapped index, which recomposes the selector, and then logs it; a
            // value of 1 stands for "Pos2".
            AppLogger.log(null, "Index of selected value: $index")
        }
    }
}

@Composable
private fun SheetContent(
    scaffoldState: AdjustableItem?,
    bottomSheetScaffoldState: BottomSheetScaffoldState,
    viewModel: DiagnosisDashboardViewModel,
) {
    // Stacks the sheet parts from top to bottom in call order, each centered horizontally on a
    // white background.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(Color.White)
            .padding(top = 16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Title(
            scaffoldState
        )
        Description()
        DashboardContent(
            viewModel
        )
        SaveButton(
            bottomSheetScaffoldState,
            viewModel
        )
    }
}
