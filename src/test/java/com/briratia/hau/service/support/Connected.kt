/*
 * Base of the tests that reach an appliance. Before each test, the appliance and firmware handlers
 * join the server, the appliance gets its type plate, and the cloud learns the appliance. Helpers
 * fake the phone's Wi-Fi scans and its joined network. They walk the app through sign-in, lookup,
 * search and connect, each helper building on the one before it.
 */
package com.briratia.hau.service.support

import android.net.ConnectivityManager
import android.net.wifi.ScanResult
import android.net.wifi.WifiManager
import android.view.View
import android.widget.TextView
import com.briratia.hau.service.R
import com.briratia.hau.service.ui.base.view.SerialNumberEditTextView
import com.briratia.hau.service.ui.main.MainActivity
import com.briratia.stubs.ApplianceStandIn
import com.briratia.stubs.FirmwareStandIn
import org.junit.Before
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowWifiInfo

/**
 * Tests with a signed-in user, the appliance 123456789 (a CM002 module on firmware 1.2.0.0) in the
 * cloud and in Wi-Fi range, and the firmware server.
 */
abstract class ConnectedTest : SignedInTest() {
    /**
     * Starts with WifiScanner.SSID_PREFIX, so the scan receiver counts it as an appliance access
     * point.
     */
    protected val ssid = "LH_CS_123.456.789"
    protected val appliance = ApplianceStandIn("123456789", 2, "1.2.0.0")
    /**
     * Created on first use, which is in applianceServes; JUnit runs the base class's Before
     * methods first, so its set-up has already run.
     */
    protected val firmware by lazy { FirmwareStandIn(identity) }

    /**
     * Getters, so they always reach the current test's application.
     */
    protected val wifi: WifiManager get() = app.getSystemService(WifiManager::class.java)
    protected val connectivity: ConnectivityManager get() = app.getSystemService(ConnectivityManager::class.java)

    @Before
    fun applianceServes() {
        server.serve(ApplianceStandIn.PATH, appliance).serve(FirmwareStandIn.PATH, firmware)
        appliance.setTypePlate("KGN 39", "03", "98765", "7081234")
        // The cloud entry uses the same serial as the appliance and as the lookup below.
        cloud.addAppliance("123456789", mapOf("modelDescription" to "KGN 39", "articleDescription" to "Fridge-freezer",
            "index" to "03", "serviceNumber" to "98765", "modelType" to "EIGER", "connectivitySolutionType" to "INTEGRATABLE"))
    }

    /** The access points the phone's radio finds. */
    protected fun inRange(vararg ssids: String) =
        shadowOf(wifi).setScanResults(ssids.map { ScanResult().apply { @Suppress("DEPRECATION") SSID = it } })

    /** The phone joins [network] (or leaves every network when null). */
    protected fun joined(network: String?) {
        val info = ShadowWifiInfo.newInstance()
        // With null, the SSID becomes the placeholder the platform reports when no SSID is known.
        shadowOf(info).setSSID(network ?: "<unknown ssid>")
        shadowOf(wifi).setConnectionInfo(info)
    }

    /** Signs in and looks up the appliance. */
    protected fun lookUpTheAppliance(): MainActivity {
        val activity = signInToHome()
        // Typing the serial alone leads to the appliance screen; no button is pressed.
        activity.findViewById<SerialNumberEditTextView>(R.id.diagnosis_serial_input).setText("123456789")
        waitUntil("appliance found") { activity.destination() == R.id.diagnosis_appliance_fragment }
        return activity
    }

    /** Signs in, looks up the appliance and starts the search for its access point. */
    protected fun searchTheAccessPoint(): MainActivity {
        val activity = lookUpTheAppliance()
        // The click waits until the connect button is visible.
        waitUntil("connect button") { activity.findViewById<View>(R.id.diagnosis_button_connect)?.visibility == View.VISIBLE }
        activity.findViewById<View>(R.id.diagnosis_button_connect).performClick()
        waitUntil("search") { activity.destination() == R.id.diagnosis_search_fragment }
        activity.findViewById<View>(R.id.diagnosis_search_button).performClick()
        waitUntil("connecting") { activity.destination() == R.id.diagnosis_connect_fragment }
        return activity
    }

    /** Answers the app's request for the access point's network as the system would. */
    protected fun networkRequestAnswered(available: Boolean) {
        // Waits until the app's network request has registered a callback before answering it.
        waitUntil("network request") { shadowOf(connectivity).networkCallbacks.isNotEmpty() }
        // The SSID is set before the callbacks run, so the joined network is already reported when
        // they react.
        if (available) joined(ssid)
        // A copy is iterated, because a callback may unregister itself while handling the answer.
        // Every registered callback gets the answer, and the available case needs an active
        // network.
        shadowOf(connectivity).networkCallbacks.toList().forEach {
            if (available) it.onAvailable(connectivity.activeNetwork!!) else it.onUnavailable()
        }
    }

    protected fun connectToTheAppliance(): MainActivity {
        // HomeNetwork lacks the prefix, so the search counts only the appliance's SSID and finds
        // exactly that one.
        inRange(ssid, "HomeNetwork")
        val activity = searchTheAccessPoint()
        networkRequestAnswered(available = true)
        waitUntil("connected screen") { activity.destination() == R.id.diagnosis_connected_fragment }
        // Waits until the screen's subtitle shows the serial.
        waitUntil("type shield") { activity.findViewById<TextView>(R.id.subtitle)?.text == "123456789" }
        return activity
    }
}
