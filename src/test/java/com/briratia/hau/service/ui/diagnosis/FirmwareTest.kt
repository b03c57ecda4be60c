/*
 * Drives the firmware screens of the diagnosis flow through the inherited `firmware` and
 * `appliance` objects. The tests cover downloading an image to the phone, retrying a failed
 * download, flashing the module from the version screen, a rejected flash, a file that has
 * vanished and a module with no update due. Each test first seeds what an earlier check would have
 * left behind with earlierCheck, then starts the app, clicks its way forward and waits for the
 * screen, status text or dialog it expects. The paths and header written here must match what the
 * app reads and what ApplianceStandIn accepts.
 */
package com.briratia.hau.service.ui.diagnosis

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.briratia.hau.service.R
import com.briratia.hau.service.support.ConnectedTest
import com.briratia.hau.service.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class FirmwareTest : ConnectedTest() {
    /**
     * Matches the path earlierCheck writes for its default version,
     * firmware/<version>/cm002-<version>.bin under filesDir; a test passing another version has
     * its file elsewhere.
     */
    private val firmwareFile get() = File(app.filesDir, "firmware/1.2.0.1/cm002-1.2.0.1.bin")

    /**
     * The phone knows of firmware [version] for CM002 from an earlier check; [downloaded] says
     * whether its file is on disk.
     */
    private fun earlierCheck(downloaded: Boolean, version: String = "1.2.0.1", content: String = "HAUFW cm002 $version\npayload") {
        // commit() rather than apply() so the metadata is stored before the activity reads it; the
        // JSON names one CM002 firmware chunk whose artifact filename is the one the file below is
        // written under.
        app.getSharedPreferences("firmware_preferences", 0).edit().putString("data", """
            {"products":[{"identifier":"cm002","chunks":[{"id":1,"name":"cm002 firmware","type":"firmware","version":"$version",
              "artifacts":[{"id":1,"filename":"cm002-$version.bin"}]}]}]}""".trimIndent()).commit()
        // The default content starts with the "HAUFW <module> <version>" line that
        // ApplianceStandIn's firmware upload requires; other content makes that upload fail with
        // 422, which aFlashTheModuleRejectsIsReportedAsFailed relies on.
        if (downloaded) File(app.filesDir, "firmware/$version/cm002-$version.bin").apply { parentFile!!.mkdirs() }.writeText(content)
    }

    private fun MainActivity.openTheFirmwareDownload() {
        waitUntil("download button") { findViewById<View>(R.id.diagnosis_button_download_firmware)?.visibility == View.VISIBLE }
        findViewById<View>(R.id.diagnosis_button_download_firmware).performClick()
        waitUntil("firmware screen") { destination() == R.id.firmware_check_update_fragment }
    }

    private fun MainActivity.status() = findViewById<TextView>(R.id.status_label)?.text?.toString()

    @Test
    fun theFirmwareIsDownloadedToThePhone() {
        firmware.addFirmware("cm002", "1.2.0.1", 4096)
        earlierCheck(downloaded = false)
        val activity = lookUpTheAppliance()
        activity.openTheFirmwareDownload()
        waitUntil("finished", timeoutMs = 20_000) { activity.status() == activity.getString(R.string.firmware_update_label_finished) }
        // ISO-8859-1 maps every byte to one character, so the binary payload after the header
        // decodes without error.
        assertTrue(firmwareFile.readText(Charsets.ISO_8859_1).startsWith("HAUFW cm002 1.2.0.1\n"))
        assertEquals(4096 + "HAUFW cm002 1.2.0.1\n".length.toLong(), firmwareFile.length())
        assertTrue(activity.findViewById<Button>(R.id.connect_button).isEnabled)
    }

    @Test
    fun aFailedDownloadIsReportedAndCanBeRestarted() {
        firmware.addFirmware("cm002", "1.2.0.1", 1024)
        // Downloads fail from the start, so the first attempt ends in the invalid-data dialog;
        // they are allowed again only after the error status shows and before the restart click.
        firmware.setDownloadsFail(true)
        earlierCheck(downloaded = false)
        val activity = lookUpTheAppliance()
        activity.openTheFirmwareDownload()
        waitUntil("invalid data dialog", timeoutMs = 20_000) { latestDialogTitle() == activity.getString(R.string.firmware_label_invalid_data_title) }
        latestDialog()!!.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitUntil("error") { activity.status() == activity.getString(R.string.firmware_update_label_error) }
        firmware.setDownloadsFail(false)
        activity.findViewById<Button>(R.id.update_firmware_button_restart).performClick()
        waitUntil("finished", timeoutMs = 20_000) { activity.status() == activity.getString(R.string.firmware_update_label_finished) }
        assertTrue(firmwareFile.exists())
    }

    private fun MainActivity.openTheVersions() {
        findViewById<View>(R.id.diagnosis_button_version_information).performClick()
        waitUntil("version screen") { destination() == R.id.diagnosis_version_fragment }
        // Waiting until version_one shows the module's current version makes sure the screen has
        // read the appliance before colours and status are checked.
        waitUntil("versions") { findViewById<TextView>(R.id.version_one)?.text == appliance.firmwareVersion() }
    }

    private fun MainActivity.versionStatus() = findViewById<TextView>(R.id.diagnosis_version_label_firmware_version_status).text.toString()

    @Test
    fun anOutdatedModuleIsFlashedAndThenReportsTheNewVersion() {
        earlierCheck(downloaded = true)
        val activity = connectToTheAppliance()
        activity.openTheVersions()
        val outdated = activity.getColor(R.color.version_outdated)
        assertEquals(outdated, activity.findViewById<TextView>(R.id.version_one).currentTextColor)
        assertEquals(activity.getString(R.string.diagnosis_version_label_all_software_versions_outdated), activity.versionStatus())
        activity.findViewById<Button>(R.id.diagnosis_version_button_firmware_update).performClick()
        waitUntil("success dialog", timeoutMs = 30_000) { latestDialogTitle() == activity.getString(R.string.diagnosis_label_version_firmware_update_success_title) }
        assertEquals("1.2.0.1", appliance.firmwareVersion())
        assertEquals(1, appliance.reboots())
        waitUntil("new version shown") { activity.findViewById<TextView>(R.id.version_one).text == "1.2.0.1" }
        assertEquals(activity.getColor(R.color.version_up_to_date), activity.findViewById<TextView>(R.id.version_one).currentTextColor)
    }

    @Test
    fun aFlashTheModuleRejectsIsReportedAsFailed() {
        earlierCheck(downloaded = true, content = "not a firmware image")
        val activity = connectToTheAppliance()
        activity.openTheVersions()
        activity.findViewById<Button>(R.id.diagnosis_version_button_firmware_update).performClick()
        waitUntil("update failed") {
            activity.findViewById<TextView>(R.id.diagnosis_version_label_firmware_update_status).text == activity.getString(R.string.diagnosis_version_label_update_fail)
        }
        // The upload failed the header check, so the module keeps its starting version.
        assertEquals("1.2.0.0", appliance.firmwareVersion())
    }

    @Test
    fun missingFirmwareLeadsToTheDownload() {
        earlierCheck(downloaded = true)
        firmware.addFirmware("cm002", "1.2.0.1", 512)
        val activity = connectToTheAppliance()
        activity.openTheVersions()
        // The downloaded firmware is gone by the time the update starts.
        firmwareFile.delete()
        activity.findViewById<Button>(R.id.diagnosis_version_button_firmware_update).performClick()
        waitUntil("incomplete dialog") { latestDialogTitle() == activity.getString(R.string.diagnosis_label_version_firmware_data_incomplete_title) }
        latestDialog()!!.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitUntil("firmware screen") { activity.destination() == R.id.firmware_check_update_fragment }
    }

    @Test
    fun anUpToDateModuleOffersAnUpdateOnlyWithAlwaysFlash() {
        // The latest firmware the phone knows is the one the module runs.
        earlierCheck(downloaded = true, version = "1.2.0.0")
        val activity = connectToTheAppliance()
        activity.openTheVersions()
        assertEquals(activity.getString(R.string.diagnosis_version_label_no_update_available), activity.versionStatus())
        // With equal versions nothing is offered, so the button is hidden, not just disabled.
        assertEquals(View.INVISIBLE, activity.findViewById<View>(R.id.diagnosis_version_button_firmware_update).visibility)

        // Written while the version screen is open; the test leaves and reopens the screen rather
        // than expecting the open one to react to the change.
        app.getSharedPreferences("always_flash_enabled_preferences", 0).edit().putBoolean("always_flash_enabled", true).commit()
        activity.onBackPressedDispatcher.onBackPressed()
        waitUntil("connected screen") { activity.destination() == R.id.diagnosis_connected_fragment }
        activity.openTheVersions()
        waitUntil("update offered") { activity.findViewById<View>(R.id.diagnosis_version_button_firmware_update).visibility == View.VISIBLE }
    }
}
