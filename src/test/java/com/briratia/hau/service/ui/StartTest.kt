/*
 * Walks the app's first-run flow under Robolectric: permission screen, location request, enforce
 * dialog and app settings, terms of use and their linked pages, tracking choice, then login. Each
 * test sets how far the user has come, for example granted location, before launch and then checks
 * the navigation destination reached. The private helpers answer the system permission request by
 * returning a result to MainActivity. They also drive two denials until the enforce dialog shows,
 * and launch straight at the terms.
 */
package com.briratia.hau.service.ui

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.text.Spanned
import android.text.style.ClickableSpan
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.work.WorkManager
import com.briratia.hau.service.R
import com.briratia.hau.service.support.AppTest
import com.briratia.hau.service.ui.main.MainActivity
import com.briratia.stubs.IdentityStandIn
import com.briratia.stubs.StandInServer
import com.google.firebase.crashlytics.FirebaseCrashlytics
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class StartTest : AppTest() {

    @Test
    fun freshInstallStartsAtThePermissionScreen() {
        val activity = launch().get()
        waitUntil("permission screen") { activity.destination() == R.id.permission_fragment }
        // Crash collection is expected to be on from the first start, before any tracking choice
        // is made.
        assertTrue(FirebaseCrashlytics.getInstance().isCrashlyticsCollectionEnabled)
        // A second start keeps the periodic update that the first one scheduled.
        val again = launch().get()
        waitUntil("permission screen again") { again.destination() == R.id.permission_fragment }
        // Exactly one work info under the tag after two launches shows that the second start did
        // not add another.
        assertEquals(1, WorkManager.getInstance(app).getWorkInfosByTag("PERIODIC_UPDATE_TAG").get().size)
    }

    @Test
    fun grantedPermissionsWithoutAcceptedTermsGoToTheTerms() {
        // With location already granted and no terms accepted, the permission screen is passed
        // over.
        grantLocation()
        val activity = launch().get()
        waitUntil("terms screen") { activity.destination() == R.id.terms_of_use_fragment }
    }

    /** Answers the app's pending permission request as the system dialog would. */
    private fun MainActivity.answerPermissionRequest(granted: Boolean) {
        // The permission request appears as an activity started for result. It is consumed here,
        // so each call answers exactly one request.
        val request = shadowOf(this).nextStartedActivityForResult
        val names = request.intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES)!!
        // Granting in the shadow before delivering the result makes later permission checks agree
        // with the answer.
        if (granted) grantLocation()
        // One result per requested name, all granted or all denied; for example, two names denied
        // give DENIED, DENIED.
        val results = IntArray(names.size) { if (granted) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED }
        // RESULT_OK with the names and results extras is the form in which a permission answer
        // returns to the requesting activity.
        shadowOf(this).receiveResult(request.intent, Activity.RESULT_OK, Intent()
            .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
            .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results))
    }

    @Test
    fun grantingThePermissionsReturnsToTheStart() {
        val activity = launch().get()
        waitUntil("permission screen") { activity.destination() == R.id.permission_fragment }
        activity.findViewById<Button>(R.id.permission_button).performClick()
        activity.answerPermissionRequest(granted = true)
        waitUntil("terms screen") { activity.destination() == R.id.terms_of_use_fragment }
        assertEquals(activity.getString(R.string.toast_all_permissions_granted), ShadowToast.getTextOfLatestToast())
    }

    private fun MainActivity.denyPermissionsUntilTheEnforceDialog(): AlertDialog {
        waitUntil("permission screen") { destination() == R.id.permission_fragment }
        // As on a device after a first denial, the system would explain the permission again.
        listOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
            .forEach { shadowOf(packageManager).setShouldShowRequestPermissionRationale(it, true) }
        findViewById<Button>(R.id.permission_button).performClick()
        answerPermissionRequest(granted = false)
        waitUntil("first denial") { ShadowToast.getTextOfLatestToast() == getString(R.string.toast_not_all_permissions_granted) }
        // After the first denial only the toast appears; no dialog yet.
        assertEquals(null, ShadowDialog.getLatestDialog())
        findViewById<Button>(R.id.permission_button).performClick()
        answerPermissionRequest(granted = false)
        // A second denial, with the rationale still flagged, brings up the enforce dialog.
        waitUntil("enforce dialog") { latestDialog() != null }
        assertEquals(getString(R.string.permission_label_enforce_permission_title), latestDialogTitle())
        // The dialog is returned so that each test presses the button it is about.
        return latestDialog()!!
    }

    @Test
    fun repeatedDenialOpensTheAppSettingsWhereGrantingLeadsToTheTerms() {
        val controller = launch()
        val activity = controller.get()
        activity.denyPermissionsUntilTheEnforceDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // The positive button sends the user to the app details settings screen.
        waitUntil("settings intent") { shadowOf(activity).nextStartedActivity?.action == "android.settings.APPLICATION_DETAILS_SETTINGS" }
        // Stopping, granting and then restarting plays the user coming back from settings with the
        // permission now given.
        controller.pause().stop()
        grantLocation()
        controller.restart().resume()
        waitUntil("terms screen") { activity.destination() == R.id.terms_of_use_fragment }
        // Idling the main looper runs pending work, so the dialog check sees the settled state.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(null, latestDialog())
    }

    @Test
    fun theEnforceDialogCanCloseTheApp() {
        val activity = launch().get()
        activity.denyPermissionsUntilTheEnforceDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        waitUntil("app closed") { activity.isFinishing }
    }

    private fun launchAtTheTerms(): MainActivity {
        grantLocation()
        val activity = launch().get()
        waitUntil("terms screen") { activity.destination() == R.id.terms_of_use_fragment }
        return activity
    }

    @Test
    fun acceptingTheTermsStoresThemAndOpensTheTrackingStep() {
        val activity = launchAtTheTerms()
        activity.findViewById<Button>(R.id.accept_button).performClick()
        waitUntil("tracking screen") { activity.destination() == R.id.tracking_fragment }
        assertTrue(activity.findViewById<Button>(R.id.tracking_button_accept).isShown)
        // Accepting stores policy version 1; the default 0 would mean nothing was stored.
        assertEquals(1, app.getSharedPreferences("legal_preferences", 0).getInt("accepted_policy_version", 0))
    }

    @Test
    fun decliningTheTermsAsksFirstAndConfirmingClosesTheApp() {
        val activity = launchAtTheTerms()
        activity.findViewById<Button>(R.id.decline_button).performClick()
        waitUntil("decline dialog") { latestDialog() != null }
        val dialog = latestDialog()!!
        // The negative button cancels: the terms screen stays and the app keeps running.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(R.id.terms_of_use_fragment, activity.destination())
        assertTrue(!activity.isFinishing)
        activity.findViewById<Button>(R.id.decline_button).performClick()
        // The identity comparison makes the wait need a new dialog, not the one just cancelled.
        waitUntil("decline dialog") { latestDialog()?.let { it !== dialog } == true }
        latestDialog()!!.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitUntil("app closed") { activity.isFinishing }
    }

    @Test
    fun theTermsTextLinksToTheTermsAndPrivacyScreens() {
        val activity = launchAtTheTerms()
        val description = activity.findViewById<TextView>(R.id.description)
        // The description holds exactly two clickable spans: the first opens the terms, the second
        // the privacy text.
        val links = (description.text as Spanned).let { it.getSpans(0, it.length, ClickableSpan::class.java) }
        assertEquals(2, links.size)
        links[0].onClick(description)
        waitUntil("terms content") { activity.destination() == R.id.terms_of_use_content_fragment }
        activity.onBackPressedDispatcher.onBackPressed()
        waitUntil("back at the terms") { activity.destination() == R.id.terms_of_use_fragment }
        // The view is looked up again after Back, because the terms screen has been shown anew and
        // the earlier reference may not be its current view.
        activity.findViewById<TextView>(R.id.description).let { view ->
            (view.text as Spanned).let { it.getSpans(0, it.length, ClickableSpan::class.java) }[1].onClick(view)
        }
        waitUntil("privacy content") { activity.destination() == R.id.privacy_content_fragment }
    }

    @Test
    fun theTrackingChoiceIsStoredAndTheLoginFollows() {
        // The tracking step leads to login, which needs the identity path served; use closes the
        // server when the block ends, also on failure.
        StandInServer().serve(IdentityStandIn.PATH, IdentityStandIn("service-app")).usedByTheApp().use {
            val activity = launchAtTheTerms()
            activity.findViewById<Button>(R.id.accept_button).performClick()
            waitUntil("tracking screen") { activity.destination() == R.id.tracking_fragment }
            activity.findViewById<Button>(R.id.tracking_button_accept).performClick()
            waitUntil("login") { activity.destination() == R.id.login_fragment }
            // Reading with default false makes the assertion fail when nothing was stored.
            assertTrue(app.getSharedPreferences("legal_preferences", 0).getBoolean("tracking_enabled", false))
        }
    }
}
