/*
 * Signed-in tests of looking up an appliance by serial number. They cover the cloud data shown on
 * a hit, a second lookup after Back, the inline error for an incomplete serial, the not-found
 * dialog, renewal of an expired access token, and the help animation for the appliance's
 * connectivity module. Each test registers appliances on the cloud before signing in, then types
 * the serial into the serial screen.
 */
package com.briratia.hau.service.ui.diagnosis

import android.view.View
import android.widget.Button
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.briratia.hau.service.R
import com.briratia.hau.service.support.SignedInTest
import com.briratia.hau.service.ui.base.view.SerialNumberEditTextView
import com.briratia.hau.service.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FindApplianceTest : SignedInTest() {

    /**
     * Registers an appliance with the fields the found screen shows; modelType and solution select
     * the connectivity module, and display sets the display design type.
     */
    private fun fridge(serial: String, modelType: String, solution: String, display: String = "BASIC") =
        cloud.addAppliance(serial, mapOf(
            "modelDescription" to "KGN 39", "articleDescription" to "Fridge-freezer", "index" to "03",
            "serviceNumber" to "98765", "modelType" to modelType, "connectivitySolutionType" to solution,
            "displayPosition" to "BEHIND_DOOR", "displayDesignType" to display,
        ))

    /**
     * A complete serial starts the lookup by itself, as the tests wait for the result without
     * pressing the check button.
     */
    private fun MainActivity.typeSerial(digits: String) =
        findViewById<SerialNumberEditTextView>(R.id.diagnosis_serial_input).setText(digits)

    private fun MainActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun aKnownSerialShowsTheAppliancesCloudData() {
        fridge("123456789", "EIGER", "INTEGRATABLE")
        val activity = signInToHome()
        activity.typeSerial("123456789")
        waitUntil("appliance found") { activity.destination() == R.id.diagnosis_appliance_fragment }
        waitUntil("cloud data") { activity.findViewById<TextView>(R.id.model_text)?.text == "KGN 39" }
        assertEquals("Fridge-freezer", activity.text(R.id.name_text))
        assertEquals("98765", activity.text(R.id.service_number_text))
        assertEquals(activity.getString(R.string.diagnosis_label_appliance_with_sdb_found), activity.text(R.id.found_text))
        // No firmware is outdated on this phone, so the way on is to connect.
        waitUntil("connect button") { activity.findViewById<View>(R.id.diagnosis_button_connect).visibility == View.VISIBLE }
        assertEquals(View.GONE, activity.findViewById<View>(R.id.diagnosis_button_download_firmware).visibility)
    }

    @Test
    fun afterBackFromTheFoundScreenAnotherSerialIsLookedUp() {
        fridge("123456789", "EIGER", "INTEGRATABLE")
        fridge("111222333", "EIGER", "INTEGRATABLE")
        val activity = signInToHome()
        activity.typeSerial("123456789")
        waitUntil("appliance found") { activity.destination() == R.id.diagnosis_appliance_fragment }
        activity.onBackPressedDispatcher.onBackPressed()
        // The wait needs at least one full second after Back, not just the serial screen being
        // back, before the next serial is typed.
        val aSecondLater = System.currentTimeMillis() + 1_000
        waitUntil("serial screen a second later") { System.currentTimeMillis() > aSecondLater && activity.destination() == R.id.diagnosis_serial_fragment }
        activity.typeSerial("111222333")
        waitUntil("appliance B found") {
            // The destination would look the same for both serials, so the check reads the
            // applianceId argument, which matches only after the second lookup.
            activity.getNavController().currentBackStackEntry?.arguments?.getString("applianceId") == "111222333"
        }
    }

    @Test
    fun anIncompleteSerialShowsTheInlineError() {
        val activity = signInToHome()
        activity.typeSerial("12345")
        activity.findViewById<Button>(R.id.diagnosis_check_serial_button).performClick()
        waitUntil("inline error") { activity.findViewById<View>(R.id.diagnosis_check_serial_error).visibility == View.VISIBLE }
        // An incomplete serial keeps the user on the serial screen.
        assertEquals(R.id.diagnosis_serial_fragment, activity.destination())
    }

    @Test
    fun anUnknownSerialShowsTheNotFoundDialog() {
        val activity = signInToHome()
        activity.typeSerial("987654321")
        waitUntil("not found dialog") { latestDialogTitle() == activity.getString(R.string.diagnosis_label_serial_not_found_title) }
        assertEquals(R.id.diagnosis_serial_fragment, activity.destination())
    }

    @Test
    fun anExpiredAccessTokenIsRenewedForTheLookUp() {
        fridge("123456789", "EIGER", "INTEGRATABLE")
        val activity = signInToHome()
        // Tokens expire after sign-in, so the lookup can only succeed with a renewed one.
        identity.expireAccessTokens()
        activity.typeSerial("123456789")
        waitUntil("appliance found") { activity.destination() == R.id.diagnosis_appliance_fragment }
    }

    @Test
    fun theSearchLeadsToTheHelpAnimationOfTheAppliancesModule() {
        // CM006_COMPATIBLE with INTEGRATED gives CM006, and with the ADVANCED display this selects
        // the animation checked at the end.
        fridge("123456789", "CM006_COMPATIBLE", "INTEGRATED", display = "ADVANCED")
        val activity = signInToHome()
        activity.typeSerial("123456789")
        waitUntil("connect button") { activity.findViewById<View>(R.id.diagnosis_button_connect)?.visibility == View.VISIBLE }
        activity.findViewById<View>(R.id.diagnosis_button_connect).performClick()
        waitUntil("search") { activity.destination() == R.id.diagnosis_search_fragment }
        // For this module, the where-to-find text names the service access.
        assertTrue(activity.text(R.id.diagnosis_where_to_find).contains(activity.getString(R.string.service_access)))
        activity.findViewById<View>(R.id.diagnosis_where_to_find).performClick()
        waitUntil("help") { activity.destination() == R.id.diagnosis_help_fragment }
        val animation = activity.findViewById<LottieAnimationView>(R.id.diagnosis_help_animation)
        // The composition may be unset at first, so the test waits before reading its layers.
        waitUntil("animation") { animation.composition != null }
        // The first layer's name tells which animation was loaded.
        assertEquals("find_sap_advanced_cm006", animation.composition!!.layers.first().name)
    }
}
