/*
 * Tests the live dashboard reached from the connected screen. It covers sensor tiles grouped under
 * headers in a RecyclerView, the service-mode switch that marks every tile as activated, and the
 * Compose set-point sheet that a tile opens. openTheDashboard navigates and waits for tiles, and
 * tiles keeps only children that hold a tile name, so headers are left out. clickable walks the
 * Compose semantics tree to find nodes to press by their text.
 */
package com.briratia.hau.service.ui.diagnosis

import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.recyclerview.widget.RecyclerView
import com.briratia.hau.service.R
import com.briratia.hau.service.support.ConnectedTest
import com.briratia.hau.service.ui.main.MainActivity
import com.briratia.hau.service.ui.view.ArcSeekBar
import com.google.android.material.switchmaterial.SwitchMaterial
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DashboardTest : ConnectedTest() {

    private fun MainActivity.openTheDashboard(): RecyclerView {
        findViewById<View>(R.id.diagnosis_button_monitor_control).performClick()
        waitUntil("dashboard") { destination() == R.id.diagnosis_dashboard_fragment }
        val grid = findViewById<RecyclerView>(R.id.recycler_view)
        // Tiles can arrive well after navigation, so the wait allows 20 seconds.
        waitUntil("tiles", timeoutMs = 20_000) { tiles(grid).isNotEmpty() }
        return grid
    }

    /**
     * Only children the RecyclerView currently has attached are counted, so tiles off screen are
     * not included.
     */
    private fun tiles(grid: RecyclerView) = (0 until grid.childCount).map { grid.getChildAt(it) }.filter { it.findViewById<View>(R.id.tile_name) != null }

    /** The Compose nodes of [view] with [text] that can be clicked. */
    private fun clickable(view: View, text: String): List<SemanticsNode> {
        // The ComposeView's first child is the Compose root; the unmerged tree keeps text nodes
        // separate from their clickable parents.
        val root = (((view as ComposeView).getChildAt(0)) as ViewRootForTest).semanticsOwner.unmergedRootSemanticsNode
        // Pre-order list: the node itself first, then each child's subtree.
        fun walk(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::walk)
        // A node matches when it has a click action and it or any descendant shows exactly text.
        // Nested clickables can both match, and in pre-order the inner one comes later, which is
        // why callers take the last match.
        return walk(root).filter { node ->
            node.config.getOrNull(SemanticsActions.OnClick) != null &&
                walk(node).any { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true }
        }
    }

    @Test
    fun theDashboardShowsTheSensorTilesUnderTheirGroups() {
        val activity = connectToTheAppliance()
        val grid = activity.openTheDashboard()
        // A header row appears as a child whose id is header_title.
        assertTrue((0 until grid.childCount).any { grid.getChildAt(it).id == R.id.header_title })
        assertTrue(tiles(grid).all { it.findViewById<TextView>(R.id.tile_value).text.isNotEmpty() })
    }

    @Test
    fun switchingServiceModeOnMarksTheTiles() {
        val activity = connectToTheAppliance()
        val grid = activity.openTheDashboard()
        // No tile starts activated, so the later check sees a real change.
        assertFalse(tiles(grid).any { it.isActivated })
        val switch = activity.findViewById<SwitchMaterial>(R.id.service_mode_switch)
        // The service-mode state is read once at the start; until then a change is not taken.
        repeat(40) { waitUntil("a moment") { true } }
        switch.performClick()
        // Both conditions are needed, because all is true on an empty list.
        waitUntil("tiles activated", timeoutMs = 20_000) { tiles(grid).isNotEmpty() && tiles(grid).all { it.isActivated } }
        assertTrue(switch.isChecked)
    }

    @Test
    fun aTileOpensTheSetPointSheetAndSaveClosesIt() {
        val activity = connectToTheAppliance()
        val grid = activity.openTheDashboard()
        val sheet = activity.findViewById<View>(R.id.compose_view)
        tiles(grid).first().performClick()
        waitUntil("sheet") { sheet.visibility == View.VISIBLE && clickable(sheet, activity.getString(R.string.dashboard_adjuster_button_save)).isNotEmpty() }
        // The arc follows the finger: a tap straight above its centre is the middle of the range.
        // The thumb starts at one end, as a tap near the thumb would only nudge it.
        val arc = activity.findViewById<ArcSeekBar>(R.id.arc_seek_bar)
        arc.progress = 0
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            // Down then up at x = width / 2, y = 10 is a tap at the top centre, which moves
            // progress from 0 to 50.
            arc.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, arc.width / 2f, 10f, 0))
        }
        assertEquals(50, arc.progress)
        // The tapped position is the one selected.
        clickable(sheet, "Pos1").last().config[SemanticsActions.OnClick].action!!.invoke()
        waitUntil("Pos1 selected") { clickable(sheet, "Pos1").last().config.getOrNull(SemanticsProperties.Selected) == true }
        val save = clickable(sheet, activity.getString(R.string.dashboard_adjuster_button_save)).last()
        save.config[SemanticsActions.OnClick].action!!.invoke()
        // GONE, not INVISIBLE, is the closed state.
        waitUntil("sheet closed") { sheet.visibility == View.GONE }
    }
}
