/*
 * Shows a grid of dashboard entries and a Compose bottom sheet for the selected sensor, both
 * driven by DiagnosisDashboardViewModel, which also serves as the tracker. onCreateView inflates
 * the data-bound layout, wires the adapter, span lookup and animator, and sets the Compose
 * content. onViewCreated then feeds the view model's item list into the adapter and its selection
 * into the sheet's visibility. A sensor click writes the selection and its detail back into the
 * view model, so the list, the sheet and the binding all read one shared state.
 */
package com.briratia.hau.service.ui.diagnosis.dashboard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.flowWithLifecycle
import androidx.recyclerview.widget.GridLayoutManager
import com.briratia.hau.service.R
import com.briratia.hau.service.databinding.FragmentDiagnosisDashboardBinding
import com.briratia.hau.service.ui.theme.AppTheme
import unnamed.DashboardBottomSheet
import unnamed.ErrorMapper
import com.briratia.hau.service.util.Logger
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/**
 * Implements TrackerProvider by handing out its own view model as tracker.
 */
@AndroidEntryPoint
class DiagnosisDashboardFragment : Hilt_DiagnosisDashboardFragment(), TrackerProvider {

    private val viewModel by viewModels<DiagnosisDashboardViewModel>()

    /**
     * Both are set in onCreateView, and onViewCreated relies on them already being set.
     */
    private lateinit var binding: FragmentDiagnosisDashboardBinding
    private lateinit var adapter: DiagnosisDashboardAdapter

    private val itemListener = object : DashboardItemListener {
        override fun onHeaderClick(item: HeaderItem) {
            Logger.d("---- header clicked: ${item.title}")
        }

        // Shows the sheet at once; the selectedItemState collector would also show it once the new
        // item arrives.
        override fun onItemClick(item: SensorItem) {
            binding.composeView.isVisible = true
            tracker.selectedItem.value = item
            // The detail is built from the same item, with its current, min and max values
            // converted to Double.
            tracker.selectedDetail.value = DashboardDetail(
                item.id,
                item.currentValue.toDouble(),
                item.minValue.toDouble(),
                item.maxValue.toDouble(),
                item.sensorUnit
            )
        }
    }

    override val tracker: DiagnosisDashboardViewModel get() = viewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Kept in a local until the end of onCreateView and only then stored in the field.
        val binding = DataBindingUtil.inflate<FragmentDiagnosisDashboardBinding>(
            inflater,
            R.layout.fragment_diagnosis_dashboard,
            container,
            false
        )
        // Lets LiveData and flows used in layout expressions follow the view's lifecycle, not the
        // fragment's.
        binding.lifecycleOwner = viewLifecycleOwner

        binding.recyclerView.let {
            adapter = DiagnosisDashboardAdapter(itemListener)
            it.adapter = adapter

            // Read from resources, so the column count can differ by configuration.
            val columnCount = resources.getInteger(R.integer.diagnosis_dashboard_columns)
            // A safe cast: if the layout does not supply a GridLayoutManager, no span lookup is
            // set.
            val layoutManager = it.layoutManager as? GridLayoutManager
            layoutManager?.spanSizeLookup = DashboardSpanSizeLookup(columnCount, adapter)

            it.itemAnimator = DashboardItemAnimator()
        }

        binding.composeView.setContent {
            AppTheme {
                DiagnosisDashboardContent()
            }
        }

        // Must be assigned before onViewCreated, which reads binding and adapter.
        this.binding = binding
        binding.viewModel = tracker
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The toolbar is nullable, so setup runs only when this layout provides one.
        binding.toolbarLayout.toolbar?.let {
            ErrorMapper.setupToolbar(this, it, mainRouter)
        }

        viewLifecycleOwner.apply {
            // Each collection below pauses when the view drops below STARTED and resumes when it
            // returns.
            val stateLifecycle = Lifecycle.State.STARTED
            lifecycle.coroutineScope.launch {
                // Each emitted list replaces the adapter's contents.
                tracker.itemsState.flowWithLifecycle(lifecycle, stateLifecycle).collect {
                    it.let(adapter::submitList)
                }
            }

            lifecycle.coroutineScope.launch {
                tracker.selectedItemState.flowWithLifecycle(lifecycle, stateLifecycle).collect {
                    // A null selection hides the sheet, and any selected item shows it.
                    binding.composeView.isVisible = (it != null)
                }
            }
        }
    }

    @Composable
    private fun DiagnosisDashboardContent() {
        // Recomposes the sheet whenever the selection changes.
        val selectedItem = tracker.selectedItemState.collectAsState().value
        Column(
            modifier = Modifier.fillMaxWidth().wrapContentHeight(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            DashboardBottomSheet(selectedItem, tracker)
        }
    }
}
