/*
 * Tests the diagnosis connection flow against ConnectedTest's simulated appliance, Wi-Fi and
 * connectivity. It covers joining the appliance's access point, the type data then shown, and the
 * disconnect confirmation. It also covers what the app reports when the scan finds none, several
 * or another appliance's access point, when Wi-Fi is off, when the network request is refused and
 * when the connection drops. Tests either start from connectToTheAppliance, or set the networks in
 * range with inRange before searchTheAccessPoint.
 */
package com.briratia.hau.service.ui.diagnosis

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.briratia.hau.service.R
import com.briratia.hau.service.support.ConnectedTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ConnectTest : ConnectedTest() {

    @Test
    fun theFoundAccessPointIsJoinedAndTheConnectedScreenShowsTheTypeShield() {
        val activity = connectToTheAppliance()
        // The connected screen shows model, product id and energy index as plain text.
        assertEquals("KGN 39", activity.findViewById<TextView>(R.id.content_picture).text)
        assertEquals("7081234", activity.findViewById<TextView>(R.id.content_product_id).text)
        assertEquals("03", activity.findViewById<TextView>(R.id.content_energy_index).text)
    }

    @Test
    fun disconnectingAsksFirstThenReturnsToTheStartOfTheDiagnosis() {
        val activity = connectToTheAppliance()
        activity.onBackPressedDispatcher.onBackPressed()
        waitUntil("confirmation") { latestDialogTitle() == activity.getString(R.string.diagnosis_label_disconnect_confirm_dialog_title) }
        // Cancelled, the next Back asks again.
        latestDialog()!!.getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        waitUntil("cancelled") { latestDialog() == null }
        activity.onBackPressedDispatcher.onBackPressed()
        waitUntil("confirmation again") { latestDialogTitle() == activity.getString(R.string.diagnosis_label_disconnect_confirm_dialog_title) }
        // The listener is added only now, so visited records just the destinations reached after
        // the confirmation.
        val visited = mutableListOf<Int>()
        activity.getNavController().addOnDestinationChangedListener { _, destination, _ -> visited += destination.id }
        latestDialog()!!.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitUntil("disconnecting") { activity.findViewById<View>(R.id.disconnect_progress)?.visibility == View.VISIBLE }
        // The joined network is cleared, as when the phone has left the appliance's access point.
        joined(null)
        // Checking visited rather than the current destination still passes if the app moves on
        // past the serial screen; the 20 seconds leave time for the disconnect.
        waitUntil("start of the diagnosis", timeoutMs = 20_000) { R.id.diagnosis_serial_fragment in visited }
        // The appliance was told to close its access point.
        assertEquals(false, appliance.isAccessPointOpen)
    }

    @Test
    fun noAccessPointInRangeOffersToSearchAgain() {
        // Only an unrelated network is in range, so nothing matches.
        inRange("HomeNetwork")
        val activity = searchTheAccessPoint()
        waitUntil("none found") { latestDialogTitle() == activity.getString(R.string.diagnosis_label_no_access_point_found) }
        latestDialog()!!.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitUntil("search again") { activity.destination() == R.id.diagnosis_search_fragment }
    }

    @Test
    fun severalAccessPointsInRangeAreReported() {
        // The appliance's own ssid plus another LH_CS_ name make two candidates.
        inRange(ssid, "LH_CS_987.654.321")
        val activity = searchTheAccessPoint()
        waitUntil("several found") { latestDialogTitle() == activity.getString(R.string.diagnosis_label_multiple_access_point_found) }
    }

    @Test
    fun anotherAppliancesAccessPointCanBeJoinedInstead() {
        inRange("LH_CS_987.654.321")
        val activity = searchTheAccessPoint()
        waitUntil("other found") { latestDialogTitle() == activity.getString(R.string.diagnosis_label_other_access_point_found) }
        // The other access point's name shows in parentheses in the dialog message.
        assertTrue(latestDialog()!!.findViewById<TextView>(android.R.id.message)!!.text.contains("(LH_CS_987.654.321)"))
        latestDialog()!!.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Joining shows up as a network callback registered on the connectivity shadow.
        waitUntil("network request") { shadowOf(connectivity).networkCallbacks.isNotEmpty() }
    }

    @Test
    fun wifiSwitchedOffAsksToSwitchItOn() {
        inRange(ssid)
        val activity = searchTheAccessPoint()
        // Wi-Fi is switched off only after the search has started.
        wifi.isWifiEnabled = false
        waitUntil("wifi off") { latestDialogTitle() == activity.getString(R.string.diagnosis_wifi_disabled_dialog_title) }
    }

    @Test
    fun aRefusedNetworkRequestShowsTheConnectionFailure() {
        inRange(ssid)
        val activity = searchTheAccessPoint()
        networkRequestAnswered(available = false)
        waitUntil("failure", timeoutMs = 20_000) { latestDialogTitle() == activity.getString(R.string.diagnosis_label_connection_failed_title) }
    }

    @Test
    fun aLostConnectionIsReported() {
        val activity = connectToTheAppliance()
        joined(null)
        // toList copies the callbacks first, so a callback removed during onLost does not disturb
        // the loop.
        shadowOf(connectivity).networkCallbacks.toList().forEach { it.onLost(connectivity.activeNetwork!!) }
        waitUntil("connection lost") { latestDialogTitle() == activity.getString(R.string.diagnosis_label_connection_lost_dialog_title) }
    }
}
