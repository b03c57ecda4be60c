/*
 * Shows the diagnosis dashboard as a grid in a RecyclerView. DiagnosisDashboardAdapter turns
 * DashboardEntry rows into header or tile views and reports taps to a DashboardItemListener.
 * DashboardSpanSizeLookup asks the adapter which rows are headers so they can span the full width.
 * DashboardItemAnimator turns off change cross-fades. Each submitted list is diffed first by entry
 * id, then by full equality.
 */
package com.briratia.hau.service.ui.diagnosis.dashboard

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import unnamed.BaseViewModel
import unnamed.DiagnosisDashboardHeaderBinding
import unnamed.DiagnosisDashboardTileBinding

/** A screen that reports its view model as the tracker of its analytics. */
interface TrackerProvider {
    val tracker: BaseViewModel
}

/** Taps on the dashboard's rows. */
interface DashboardItemListener {
    fun onHeaderClick(item: HeaderItem)

    fun onItemClick(item: SensorItem)
}

/** The dashboard's rows: group headings and sensor tiles. */
class DiagnosisDashboardAdapter(private val listener: DashboardItemListener) :
    ListAdapter<DashboardEntry, RecyclerView.ViewHolder>(Diff) {

    private object Diff : DiffUtil.ItemCallback<DashboardEntry>() {
        override fun areItemsTheSame(oldItem: DashboardEntry, newItem: DashboardEntry) = oldItem.id == newItem.id

        /**
         * Entries are data classes, so any field change, such as a new currentValue, marks the row
         * as changed and rebinds it.
         */
        override fun areContentsTheSame(oldItem: DashboardEntry, newItem: DashboardEntry) = oldItem == newItem
    }

    class HeaderHolder(val binding: DiagnosisDashboardHeaderBinding) : RecyclerView.ViewHolder(binding.root)

    class TileHolder(val binding: DiagnosisDashboardTileBinding) : RecyclerView.ViewHolder(binding.root)

    fun isHeader(position: Int) = getItem(position) is HeaderItem

    /**
     * The view type comes from the same item that onBindViewHolder later reads, which keeps the
     * holder casts there consistent.
     */
    override fun getItemViewType(position: Int) = if (isHeader(position)) HEADER else TILE

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == HEADER) {
            // attachToParent is false because RecyclerView adds the view itself.
            HeaderHolder(DiagnosisDashboardHeaderBinding.inflate(inflater, parent, false))
        } else {
            TileHolder(DiagnosisDashboardTileBinding.inflate(inflater, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val item = getItem(position)) {
            is HeaderItem -> (holder as HeaderHolder).binding.headerTitle.apply {
                text = item.title
                setOnClickListener { listener.onHeaderClick(item) }
            }
            is SensorItem -> (holder as TileHolder).binding.apply {
                tileName.text = item.name
                // A currentValue of 4 with unit "°C" shows "4 °C"; a null unit is dropped, so only
                // "4" shows.
                tileValue.text = listOfNotNull(item.currentValue.toString(), item.sensorUnit).joinToString(" ")
                // An activated tile (service mode on) is drawn in the activated colour.
                root.isActivated = item.activated
                // Both this listener and isActivated are set on every bind, so a recycled holder
                // reflects the item it now shows, not an earlier one.
                root.setOnClickListener { listener.onItemClick(item) }
            }
        }
    }

    companion object {
        private const val HEADER = 0
        private const val TILE = 1
    }
}

/** A heading takes the whole row; a tile one column. */
class DashboardSpanSizeLookup(private val columnCount: Int, private val adapter: DiagnosisDashboardAdapter) :
    GridLayoutManager.SpanSizeLookup() {
    /**
     * With a columnCount of 3, a header spans all 3 columns and tiles fill the rows three at a
     * time.
     */
    override fun getSpanSize(position: Int) = if (adapter.isHeader(position)) columnCount else 1
}

/** Tiles change in place when their values change, without a cross-fade. */
class DashboardItemAnimator : DefaultItemAnimator() {
    init {
        supportsChangeAnimations = false
    }
}
