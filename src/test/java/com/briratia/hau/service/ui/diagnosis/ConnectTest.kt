package com.briratia.hau.service.ui.diagnosis

import android.net.ConnectivityManager
import android.net.wifi.ScanResult
import android.net.wifi.WifiManager
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.briratia.hau.service.R
import com.briratia.hau.service.support.SignedInTest
import com.briratia.hau.service.ui.base.view.SerialNumberEditTextView
import com.briratia.hau.service.ui.main.MainActivity
import com.briratia.stubs.ApplianceStandIn
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowWifiInfo

@RunWith(RobolectricTestRunner::class)
class ConnectTest : SignedInTest() {
    private val ssid = "LH_CS_123.456.789"
    private val appliance = ApplianceStandIn("123456789", 2, "1.2.0.0")

    private val wifi get() = app.getSystemService(WifiManager::class.java)
    private val connectivity get() = app.getSystemService(ConnectivityManager::class.java)

    @Before
    fun applianceServes() {
        server.serve(ApplianceStandIn.PATH, appliance)
        appliance.setTypePlate("KGN 39", "03", "98765", "7081234")
        cloud.addAppliance("123456789", mapOf("modelDescription" to "KGN 39", "articleDescription" to "Fridge-freezer",
            "index" to "03", "serviceNumber" to "98765", "modelType" to "EIGER", "connectivitySolutionType" to "INTEGRATABLE"))
    }

    /** The access points the phone's radio finds. */
    private fun inRange(vararg ssids: String) = shadowOf(wifi).setScanResults(ssids.map { ScanResult().apply { @Suppress("DEPRECATION") SSID = it } })

    /** The phone joins [joined] (or leaves every network when null). */
    private fun joined(joined: String?) {
        val info = ShadowWifiInfo.newInstance()
        shadowOf(info).setSSID(joined ?: "<unknown ssid>")
        shadowOf(wifi).setConnectionInfo(info)
    }

    private fun latestDialogTitle() = (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing }
        ?.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)?.text?.toString()

    /** Signs in, looks up the appliance and starts the search for its access point. */
    private fun searchTheAccessPoint(): MainActivity {
        val activity = signInToHome()
        activity.findViewById<SerialNumberEditTextView>(R.id.diagnosis_serial_input).setText("123456789")
        waitUntil("connect button") { activity.findViewById<View>(R.id.diagnosis_button_connect)?.visibility == View.VISIBLE }
        activity.findViewById<View>(R.id.diagnosis_button_connect).performClick()
        waitUntil("search") { activity.destination() == R.id.diagnosis_search_fragment }
        activity.findViewById<View>(R.id.diagnosis_search_button).performClick()
        waitUntil("connecting") { activity.destination() == R.id.diagnosis_connect_fragment }
        return activity
    }

    /** Answers the app's request for the access point's network as the system would. */
    private fun networkRequestAnswered(available: Boolean) {
        waitUntil("network request") { shadowOf(connectivity).networkCallbacks.isNotEmpty() }
        if (available) joined(ssid)
        shadowOf(connectivity).networkCallbacks.toList().forEach {
            if (available) it.onAvailable(connectivity.activeNetwork!!) else it.onUnavailable()
        }
    }

    private fun connectToTheAppliance(): MainActivity {
        inRange(ssid, "HomeNetwork")
        val activity = searchTheAccessPoint()
        networkRequestAnswered(available = true)
        waitUntil("connected screen") { activity.destination() == R.id.diagnosis_connected_fragment }
        return activity
    }

    @Test
    fun theFoundAccessPointIsJoinedAndTheConnectedScreenShowsTheTypeShield() {
        val activity = connectToTheAppliance()
        waitUntil("type shield") { activity.findViewById<TextView>(R.id.subtitle)?.text == "123456789" }
        assertEquals("KGN 39", activity.findViewById<TextView>(R.id.content_picture).text)
        assertEquals("7081234", activity.findViewById<TextView>(R.id.content_product_id).text)
        assertEquals("03", activity.findViewById<TextView>(R.id.content_energy_index).text)
    }

    @Test
    fun disconnectingAsksFirstThenReturnsToTheStartOfTheDiagnosis() {
        val activity = connectToTheAppliance()
        waitUntil("type shield") { activity.findViewById<TextView>(R.id.subtitle)?.text == "123456789" }
        activity.onBackPressedDispatcher.onBackPressed()
        waitUntil("confirmation") { latestDialogTitle() == activity.getString(R.string.diagnosis_label_disconnect_confirm_dialog_title) }
        val visited = mutableListOf<Int>()
        activity.getNavController().addOnDestinationChangedListener { _, destination, _ -> visited += destination.id }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitUntil("disconnecting") { activity.findViewById<View>(R.id.disconnect_progress)?.visibility == View.VISIBLE }
        joined(null)
        waitUntil("start of the diagnosis", timeoutMs = 20_000) { R.id.diagnosis_serial_fragment in visited }
        // The appliance was told to close its access point.
        assertEquals(false, appliance.isAccessPointOpen)
    }

    @Test
    fun noAccessPointInRangeOffersToSearchAgain() {
        inRange("HomeNetwork")
        val activity = searchTheAccessPoint()
        waitUntil("none found") { latestDialogTitle() == activity.getString(R.string.diagnosis_label_no_access_point_found) }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitUntil("search again") { activity.destination() == R.id.diagnosis_search_fragment }
    }

    @Test
    fun severalAccessPointsInRangeAreReported() {
        inRange(ssid, "LH_CS_987.654.321")
        val activity = searchTheAccessPoint()
        waitUntil("several found") { latestDialogTitle() == activity.getString(R.string.diagnosis_label_multiple_access_point_found) }
    }

    @Test
    fun anotherAppliancesAccessPointCanBeJoinedInstead() {
        inRange("LH_CS_987.654.321")
        val activity = searchTheAccessPoint()
        waitUntil("other found") { latestDialogTitle() == activity.getString(R.string.diagnosis_label_other_access_point_found) }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitUntil("network request") { shadowOf(connectivity).networkCallbacks.isNotEmpty() }
    }

    @Test
    fun wifiSwitchedOffAsksToSwitchItOn() {
        inRange(ssid)
        val activity = searchTheAccessPoint()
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
        waitUntil("type shield") { activity.findViewById<TextView>(R.id.subtitle)?.text == "123456789" }
        joined(null)
        shadowOf(connectivity).networkCallbacks.toList().forEach { it.onLost(connectivity.activeNetwork!!) }
        waitUntil("connection lost") { latestDialogTitle() == activity.getString(R.string.diagnosis_label_connection_lost_dialog_title) }
    }
}
