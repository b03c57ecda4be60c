/*
 * Checks two Firebase behaviours under Robolectric. The first is that the encryption_key default
 * from Remote Config reaches RemoteConfigDataSource on launch and again after a pause and resume.
 * The second is that screen_view analytics entries appear in the log only when the stored
 * tracking_enabled choice is true.
 */
package com.briratia.hau.service.ui

import com.briratia.hau.service.R
import com.briratia.hau.service.support.AppTest
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import unnamed.RemoteConfigDataSource

@RunWith(RobolectricTestRunner::class)
class FirebaseTest : AppTest() {

    /**
     * Reads the entries Robolectric captured under tag FA and keeps the screen_view lines; the
     * list covers the whole test, across launches.
     */
    private fun screenViews() = ShadowLog.getLogsForTag("FA").map { it.msg }.filter { it.contains("screen_view") }

    @Test
    fun resumingTheAppStoresTheEncryptionKeyThatRemoteConfigServes() {
        // Cleared first, so the wait proves that the launch stored k-1 rather than finding a value
        // left from earlier.
        RemoteConfigDataSource.encryptionKey = null
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("encryption_key" to "k-1"))
        val controller = launch()
        waitUntil("key stored") { RemoteConfigDataSource.encryptionKey == "k-1" }
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("encryption_key" to "k-2"))
        // No relaunch happens, only pause and resume, and that alone must pick up the changed
        // default k-2.
        controller.pause().resume()
        waitUntil("key updated") { RemoteConfigDataSource.encryptionKey == "k-2" }
    }

    @Test
    fun screenViewsAreLoggedOnlyWithTrackingConsent() {
        app.getSharedPreferences("legal_preferences", 0).edit().putBoolean("tracking_enabled", false).commit()
        val first = launch()
        waitUntil("permission screen") { first.get().destination() == R.id.permission_fragment }
        assertEquals(emptyList<String>(), screenViews())
        // The first activity is destroyed before consent is turned on, so a later screen view can
        // only come from the second launch.
        first.pause().stop().destroy()

        app.getSharedPreferences("legal_preferences", 0).edit().putBoolean("tracking_enabled", true).commit()
        val activity = launch().get()
        waitUntil("screen view") { screenViews().isNotEmpty() }
        // The last entry doubles as the failure message. The second launch also lands on the
        // permission screen, so its screen name is Permission.
        assertTrue(screenViews().last(), screenViews().last().contains("screen_name=Permission"))
    }
}
