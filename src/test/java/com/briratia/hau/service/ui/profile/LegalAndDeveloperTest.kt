/*
 * Walks the profile area of a signed-in app. The legal overview has a switch that edits the stored
 * tracking consent, and entries that open the tracking, terms, privacy, imprint and licence
 * screens. The developer screen has switches that write preferences other tests read, and it lists
 * downloaded firmware chunks. open and back wait for the navigation destination after each click
 * or back press, so every step runs against the screen it expects. The second test launches a new
 * activity to check the switches are read back from storage.
 */
package com.briratia.hau.service.ui.profile

import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.briratia.hau.service.R
import com.briratia.hau.service.support.SignedInTest
import com.briratia.hau.service.ui.main.MainActivity
import com.google.android.gms.oss.licenses.OssLicensesMenuActivity
import com.google.android.material.switchmaterial.SwitchMaterial
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class LegalAndDeveloperTest : SignedInTest() {

    private fun legal() = app.getSharedPreferences("legal_preferences", 0)

    private fun MainActivity.open(entry: Int, destination: Int) {
        findViewById<View>(entry).performClick()
        // The wait is labelled with the destination's resource name rather than its number.
        waitUntil("destination ${resources.getResourceEntryName(destination)}") { this.destination() == destination }
    }

    private fun MainActivity.back(destination: Int) {
        onBackPressedDispatcher.onBackPressed()
        waitUntil("back") { this.destination() == destination }
    }

    @Test
    fun theLegalOverviewOpensEachEntryAndItsSwitchIsTheTrackingConsent() {
        // Consent is stored as true first, so a checked switch proves it reads the preference;
        // after the click, false must be stored, read with a default of true so a missing value
        // would fail.
        legal().edit().putBoolean("tracking_enabled", true).commit()
        val activity = signInToProfile()
        activity.open(R.id.legal_label, R.id.legal_overview_fragment)
        val toggle = activity.findViewById<SwitchMaterial>(R.id.toggle_switch)
        waitUntil("switch shows the consent") { toggle.isChecked }
        toggle.performClick()
        assertFalse(legal().getBoolean("tracking_enabled", true))

        activity.open(R.id.show_dialog_label, R.id.tracking_fragment)
        // Opened from the legal overview, the tracking screen is expected to hide its accept
        // button.
        assertFalse(activity.findViewById<Button>(R.id.tracking_button_accept).isShown)
        activity.back(R.id.legal_overview_fragment)
        activity.open(R.id.terms_of_use_label, R.id.terms_of_use_content_fragment)
        activity.back(R.id.legal_overview_fragment)
        activity.open(R.id.privacy_label, R.id.privacy_content_fragment)
        activity.back(R.id.legal_overview_fragment)
        activity.open(R.id.imprint_label, R.id.imprint_fragment)
        assertTrue(activity.findViewById<TextView>(R.id.imprint_text).text.contains("Imprint"))
        activity.back(R.id.legal_overview_fragment)
        activity.findViewById<View>(R.id.licenses_label).performClick()
        // Under Robolectric the licence activity is only recorded as started, so the test peeks at
        // the intent, then builds OssLicensesMenuActivity from it to check its title.
        waitUntil("licences") { shadowOf(activity).peekNextStartedActivity()?.component?.className == OssLicensesMenuActivity::class.java.name }
        val licences = Robolectric.buildActivity(OssLicensesMenuActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        assertEquals(activity.getString(R.string.settings_oss_title), licences.title)
    }

    @Test
    fun theDeveloperSwitchesPersistAndTheFirmwareListShowsTheChunksOnDisk() {
        // Two firmware chunks in the metadata; only the first one's file was downloaded.
        app.getSharedPreferences("firmware_preferences", 0).edit().putString("data", """
            {"products":[
              {"identifier":"CM002","chunks":[{"id":1,"name":"cm002-main","type":"firmware","version":"2.1.0","artifacts":[{"filename":"cm002.bin"}]}]},
              {"identifier":"CM006","chunks":[{"id":2,"name":"cm006-main","type":"firmware","version":"3.0.0","artifacts":[{"filename":"cm006.bin"}]}]}
            ]}""".trimIndent()).commit()
        // Same firmware/<version>/<filename> layout under filesDir as FirmwareTest; only this
        // chunk has a file, so the list must leave out CM006 3.0.0.
        File(app.filesDir, "firmware/2.1.0/cm002.bin").apply { parentFile!!.mkdirs() }.writeText("firmware")

        val activity = signInToProfile()
        activity.open(R.id.developer_label, R.id.developer_fragment)
        val list = activity.findViewById<LinearLayout>(R.id.developer_cloud_firmware_container)
        waitUntil("firmware list") { list.childCount > 0 }
        assertEquals(1, list.childCount)
        // The one row holds the chunk name, then its version, as two TextViews.
        val row = list.getChildAt(0) as LinearLayout
        assertEquals("cm002-main", (row.getChildAt(0) as TextView).text)
        assertEquals("2.1.0", (row.getChildAt(1) as TextView).text)

        activity.findViewById<SwitchMaterial>(R.id.developer_flash_errors_switch).performClick()
        activity.findViewById<SwitchMaterial>(R.id.developer_always_flash_switch).performClick()
        // The flash-errors switch stores invalid_typeshield_enabled, the preference PlateTest sets
        // directly to show a plate as missing.
        assertTrue(app.getSharedPreferences("invalid_typeshield_enabled_preferences", 0).getBoolean("invalid_typeshield_enabled", false))
        assertTrue(app.getSharedPreferences("always_flash_enabled_preferences", 0).getBoolean("always_flash_enabled", false))
        // Mock mode closes the screen, as the app's main view model says.
        activity.findViewById<SwitchMaterial>(R.id.developer_mocks_enabled_switch).performClick()
        waitUntil("screen closed") { activity.isFinishing }
        assertTrue(app.getSharedPreferences("mocks_enabled_preferences", 0).getBoolean("mocks_enabled", false))

        // After a restart the switches show what was stored.
        val again = launch().get()
        waitUntil("home") { again.destination() == R.id.diagnosis_serial_fragment }
        again.open(R.id.profile_fragment_overview, R.id.profile_fragment_overview)
        again.open(R.id.developer_label, R.id.developer_fragment)
        assertTrue(again.findViewById<SwitchMaterial>(R.id.developer_mocks_enabled_switch).isChecked)
        assertTrue(again.findViewById<SwitchMaterial>(R.id.developer_flash_errors_switch).isChecked)
        assertTrue(again.findViewById<SwitchMaterial>(R.id.developer_always_flash_switch).isChecked)
    }
}
