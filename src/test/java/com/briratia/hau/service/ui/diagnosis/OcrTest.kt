package com.briratia.hau.service.ui.diagnosis

import android.graphics.Bitmap
import android.graphics.Color
import com.briratia.hau.service.R
import com.briratia.hau.service.support.SignedInTest
import com.briratia.hau.service.ui.base.view.SerialNumberEditTextView
import com.briratia.hau.service.ui.main.MainActivity
import com.briratia.stubs.camera.CameraStandIn
import com.briratia.stubs.camera.TextRecognizerStandIn
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class OcrTest : SignedInTest() {

    /** A picture of a type plate, with the text lines the recogniser reads on it. */
    private fun typePlate(name: String, vararg lines: String): File {
        val file = File(app.cacheDir, "$name.png")
        // A plain grey 64×40 bitmap; the text comes from supplyText, keyed by the file name, not
        // from the pixels.
        file.outputStream().use { Bitmap.createBitmap(64, 40, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.LTGRAY) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
        TextRecognizerStandIn.supplyText(file.name, *lines)
        return file
    }

    private fun MainActivity.openTheCamera() {
        findViewById<android.view.View>(R.id.diagnosis_check_serial_info).performClick()
        waitUntil("camera") { destination() == R.id.ocr_fragment }
    }

    @Test
    fun aSerialNumberReadFromTheTypePlateFillsTheSerialField() {
        CameraStandIn.show(typePlate("plate", "KGN 39", "SN 123.456.789", "FD 9821"))
        val activity = signInToHome()
        activity.openTheCamera()
        waitUntil("back with the serial number") {
            // "SN 123.456.789" yields 123456789: the dots are dropped and the nine digits kept.
            activity.findViewById<SerialNumberEditTextView>(R.id.diagnosis_serial_input)?.text.toString() == "123456789"
        }
    }

    @Test
    fun textWithoutASerialNumberKeepsTheCameraScanning() {
        // Only seven digits follow SN, which the test expects the app not to accept as a serial
        // number.
        val blurred = typePlate("blurred", "KGN 39", "SN 12.456.78")
        CameraStandIn.show(blurred)
        val activity = signInToHome()
        activity.openTheCamera()
        // Twenty waits with an always-true condition let time pass for pictures to be read before
        // checking that the camera screen is still open.
        repeat(20) { waitUntil("a frame later") { true } }
        assertEquals(R.id.ocr_fragment, activity.destination())
        CameraStandIn.show(blurred, typePlate("sharp", "SN 987654321"))
        waitUntil("back with the serial number") {
            activity.findViewById<SerialNumberEditTextView>(R.id.diagnosis_serial_input)?.text.toString() == "987654321"
        }
    }
}
