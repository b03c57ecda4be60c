/*
 * Exercises the type-plate screen against the connected appliance, whose plate starts with serial
 * 123456789 and service number 98765. Each test opens the screen and waits until the current plate
 * is shown. It then types into both fields and presses update. A valid entry goes through a
 * confirmation dialog before the plate is written. The tests then read lhSerialNumber and
 * lhServiceNumber, the keys ApplianceStandIn's type-plate write stores.
 */
package com.briratia.hau.service.ui.diagnosis

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.briratia.hau.service.R
import com.briratia.hau.service.support.ConnectedTest
import com.briratia.hau.service.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PlateTest : ConnectedTest() {

    private fun MainActivity.openThePlate() {
        findViewById<View>(R.id.diagnosis_button_update_plate).performClick()
        waitUntil("plate screen") { destination() == R.id.plate_update_fragment }
    }

    private fun MainActivity.plateLoaded() =
        waitUntil("plate data") { findViewById<TextView>(R.id.serial_number_text)?.text == "123456789" }

    private fun MainActivity.enter(serial: String, service: String) {
        findViewById<EditText>(R.id.edit_new_serial).setText(serial)
        findViewById<EditText>(R.id.edit_new_service).setText(service)
    }

    private fun MainActivity.update() = findViewById<Button>(R.id.plate_update_button).performClick()

    @Test
    fun newSerialAndServiceNumbersAreWrittenToTheAppliance() {
        val activity = connectToTheAppliance()
        activity.openThePlate()
        activity.plateLoaded()
        assertEquals("98765", activity.findViewById<TextView>(R.id.service_number_text).text)
        activity.enter("987654321", "55555")
        activity.update()
        waitUntil("confirmation") { latestDialogTitle() == activity.getString(R.string.plate_confirmation_dialog_title) }
        latestDialog()!!.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitUntil("written", timeoutMs = 20_000) { appliance.typePlateField("lhSerialNumber") == "987654321" }
        assertEquals("55555", appliance.typePlateField("lhServiceNumber"))
        // Waiting for the update button to be enabled again shows the screen has returned to idle
        // after the write.
        waitUntil("ready again") { activity.findViewById<Button>(R.id.plate_update_button).isEnabled }
    }

    @Test
    fun eachFieldShowsWhetherItsNumberIsValid() {
        val activity = connectToTheAppliance()
        activity.openThePlate()
        activity.plateLoaded()
        val serialCheck = activity.findViewById<View>(R.id.image_clear_new_serial)
        val serviceCheck = activity.findViewById<View>(R.id.image_clear_new_service)
        // Each field is tried short, valid and long: serial 8, 9 and 10 digits, service 4, 5 and
        // 11 digits; only the middle pair shows both check icons.
        activity.enter("12345678", "1234")
        waitUntil("both invalid") { serialCheck.visibility == View.GONE && serviceCheck.visibility == View.GONE }
        activity.enter("123456789", "12345")
        waitUntil("both valid") { serialCheck.visibility == View.VISIBLE && serviceCheck.visibility == View.VISIBLE }
        activity.enter("1234567890", "12345678901")
        waitUntil("both invalid again") { serialCheck.visibility == View.GONE && serviceCheck.visibility == View.GONE }
    }

    @Test
    fun invalidNumbersAreRejectedWithoutWriting() {
        val activity = connectToTheAppliance()
        activity.openThePlate()
        activity.plateLoaded()
        // The eight-digit serial is invalid, so no confirmation dialog opens and the plate keeps
        // its starting serial.
        activity.enter("98765432", "55555")
        activity.update()
        waitUntil("idle") { activity.findViewById<Button>(R.id.plate_update_button).isEnabled }
        assertNull(latestDialogTitle())
        assertEquals("123456789", appliance.typePlateField("lhSerialNumber"))
    }

    @Test
    fun aPlateThatDoesNotReadBackAsWrittenIsReported() {
        // While writes are disabled, ApplianceStandIn answers the write as done but keeps the old
        // plate, so the failure shows only when the app reads the plate back.
        appliance.setTypePlateWritable(false)
        val activity = connectToTheAppliance()
        activity.openThePlate()
        activity.plateLoaded()
        activity.enter("987654321", "55555")
        activity.update()
        waitUntil("confirmation") { latestDialogTitle() == activity.getString(R.string.plate_confirmation_dialog_title) }
        latestDialog()!!.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitUntil("failure alert", timeoutMs = 20_000) {
            latestDialog()?.findViewById<TextView>(android.R.id.message)?.text == activity.getString(R.string.plate_update_failure_message)
        }
    }

    @Test
    fun theInvalidTypePlateSwitchShowsThePlateAsMissing() {
        // The same preference the developer screen's flash-errors switch stores in
        // LegalAndDeveloperTest.
        app.getSharedPreferences("invalid_typeshield_enabled_preferences", 0).edit().putBoolean("invalid_typeshield_enabled", true).commit()
        val activity = connectToTheAppliance()
        activity.openThePlate()
        waitUntil("serial tag missing") { activity.findViewById<View>(R.id.label_serial_tag_missing)?.isShown == true }
    }
}
