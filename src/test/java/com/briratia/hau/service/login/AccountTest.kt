/*
 * Drives sign-in, sign-out and the profile screen through the real MainActivity against local
 * identity and cloud servers, answering the browser steps from the test. The inherited server,
 * identity and cloud handlers come with helpers such as signInToHome, launchAtTheLoginPage and
 * answerLoginInBrowser. Each test swaps the server or refuses certain paths to reach a failure
 * case. It then checks the dialog shown, the navigation destination, or whether auth state is
 * still stored.
 */
package com.briratia.hau.service.login

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.briratia.hau.service.R
import com.briratia.hau.service.support.SignedInTest
import com.briratia.hau.service.support.answerLoginInBrowser
import com.briratia.hau.service.support.browse
import com.briratia.hau.service.support.installBrowser
import com.briratia.hau.service.ui.main.MainActivity
import com.briratia.stubs.CloudStandIn
import com.briratia.stubs.IdentityStandIn
import com.briratia.stubs.StandInServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CopyOnWriteArraySet

@RunWith(RobolectricTestRunner::class)
class AccountTest : SignedInTest() {
    /** Whether the encrypted "auth" file holds an entry besides its own keys. */
    private fun authStateStored() =
        app.getSharedPreferences("auth", 0).all.keys.any { !it.startsWith("__androidx_security_crypto_encrypted_prefs") }

    /** A user with the service role signs in with the login button and reaches home. */
    private fun MainActivity.signInWithTheButton() {
        // The identity server is told who signs in, and with which role, before the button starts
        // the flow.
        identity.signIn("Erika Muster", "extranet-LDT-User")
        findViewById<Button>(R.id.login_button).performClick()
        // The login page is opened as an activity started for result, and its appearance shows
        // that the browser step has begun.
        waitUntil("login page") { shadowOf(this).peekNextStartedActivityForResult() != null }
        answerLoginInBrowser()
        // Home is the serial entry screen.
        waitUntil("home") { destination() == R.id.diagnosis_serial_fragment }
    }

    @Test
    fun aUserWithTheServiceRoleSignsInAndReachesHome() {
        signInToHome()
        // Stored auth state is what lets the next launch skip the login page.
        assertTrue(authStateStored())
        // The next start goes straight home.
        val again = launch().get()
        waitUntil("home on the next start") { again.destination() == R.id.diagnosis_serial_fragment }
    }

    @Test
    fun aUserWithoutTheServiceRoleIsSignedOutAndAUserWithItThenReachesHome() {
        // The role extranet-Guest lacks the service role, so the app must refuse the user even
        // after a successful browser login.
        identity.signIn("Max Guest", "extranet-Guest")
        val activity = launchAtTheLoginPage()
        activity.answerLoginInBrowser()
        waitUntil("missing role dialog") { latestDialogTitle() == activity.getString(R.string.login_fail_dialog_missing_role_title) }
        // Confirming the dialog signs out, which opens the identity server's end-session page.
        latestDialog()!!.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitUntil("end-session page") { shadowOf(activity).peekNextStartedActivityForResult()?.intent?.data?.path == "/identity/logout" }
        // nextStartedActivityForResult takes the started intent off the queue, unlike the peek
        // above, so the result can be delivered for it.
        val endSession = shadowOf(activity).nextStartedActivityForResult.intent
        // The end-session URL is visited before the result goes back to the activity.
        browse(endSession.data!!)
        shadowOf(activity).receiveResult(endSession, Activity.RESULT_OK, null)
        waitUntil("login ready again") { activity.findViewById<Button>(R.id.login_button).isEnabled }
        // A user with the role can then sign in on the same activity, which shows that signing out
        // reset the login.
        activity.signInWithTheButton()
    }

    @Test
    fun aRefusedAuthorizationShowsTheMissingRoleDialogWhoseConfirmSignsOut() {
        // Nobody signs in at the identity server: it answers access_denied.
        val activity = launchAtTheLoginPage()
        activity.answerLoginInBrowser()
        waitUntil("missing role dialog") { latestDialogTitle() == activity.getString(R.string.login_fail_dialog_missing_role_title) }
        latestDialog()!!.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Signing out opens the identity server's end-session page.
        waitUntil("end-session page") {
            shadowOf(activity).peekNextStartedActivityForResult()?.intent?.data?.path == "/identity/logout"
        }
    }

    @Test
    fun withoutABrowserTheLoginTellsSo() {
        // Without a browser no app can open the login page. The test waits for the missing-browser
        // dialog, then for the button to be enabled again.
        val activity = launchAtTheLoginPage(withBrowser = false)
        waitUntil("missing browser dialog") { latestDialogTitle() == activity.getString(R.string.login_fail_dialog_missing_browser_title) }
        waitUntil("login ready again") { activity.findViewById<Button>(R.id.login_button).isEnabled }
    }

    @Test
    fun whenTheIdentityServerDoesNotAnswerTheLoginCanBeTriedAgain() {
        // The new server serves only the cloud, so every identity request fails at launch.
        server.close()
        server = StandInServer().serve(CloudStandIn.PATH, cloud).usedByTheApp()
        // A browser is installed, so the failure comes from the unreachable identity server and
        // not from the missing-browser path.
        installBrowser(app)
        val activity = launch().get()
        waitUntil("login failed dialog") { latestDialogTitle() == activity.getString(R.string.login_dialog_fail_title) }
        latestDialog()!!.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitUntil("login ready again") { activity.findViewById<Button>(R.id.login_button).isEnabled }
        // The identity handler is added to the running server, so the retry on the same activity
        // reaches it.
        server.serve(IdentityStandIn.PATH, identity)
        activity.signInWithTheButton()
    }

    @Test
    fun whenTheUserInfoOrTheTokenRenewalIsRefusedTheLoginCanBeStartedAgain() {
        // The identity server refuses the requests below these paths as invalid.
        val refused = CopyOnWriteArraySet(listOf("connect/userinfo"))
        val refusals = CopyOnWriteArrayList<String>()
        server.close()
        server = StandInServer().serve(IdentityStandIn.PATH) { exchange ->
            val path = exchange.requestURI.path.removePrefix(IdentityStandIn.PATH)
            if (path in refused) {
                refusals += path
                val body = "{\"error\":\"invalid_request\"}".toByteArray()
                // A 400 reply with an error body makes the request refused, which differs from an
                // unreachable server.
                exchange.sendResponseHeaders(400, body.size.toLong())
                exchange.responseBody.use { it.write(body) }
            } else identity.handle(exchange)
        }.serve(CloudStandIn.PATH, cloud).usedByTheApp()
        identity.signIn("Erika Muster", "extranet-LDT-User")
        val activity = launchAtTheLoginPage()
        activity.answerLoginInBrowser()
        waitUntil("login failed dialog") { latestDialogTitle() == activity.getString(R.string.login_dialog_fail_title) }
        latestDialog()!!.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // The tokens stay stored even though the user info failed, which sets up a renewal on the
        // next start.
        assertTrue(authStateStored())
        // On the next start the token is renewed, but the user info is still refused.
        val second = launch().get()
        waitUntil("login failed on start") { latestDialogTitle() == activity.getString(R.string.login_dialog_fail_title) }
        waitUntil("login ready again") { second.findViewById<Button>(R.id.login_button).isEnabled }
        // On the start after it the stored token cannot be renewed either.
        refused += "token"
        val again = launch().get()
        waitUntil("token renewal refused") { "token" in refusals }
        // With renewal refused, the app lands on the login page with its button enabled.
        waitUntil("login ready") { again.destination() == R.id.login_fragment && again.findViewById<Button>(R.id.login_button).isEnabled }
    }

    @Test
    fun theProfileTabShowsTheUsersNameAndBackReturnsHomeThenLeaves() {
        val activity = signInToHome()
        activity.findViewById<android.view.View>(R.id.profile_fragment_overview).performClick()
        // The label shows the name the identity server returned for the signed-in user.
        waitUntil("profile name") { activity.findViewById<TextView>(R.id.profile_name_label)?.text == "Erika Muster" }
        // Switching tabs back and forth does not grow the back stack.
        for (tab in listOf(R.id.home_graph, R.id.profile_fragment_overview, R.id.home_graph, R.id.profile_fragment_overview)) {
            activity.findViewById<android.view.View>(tab).performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }
        // The first back goes from the profile to home and the second finishes the activity. This
        // holds only if the tab switches added no back-stack entries.
        activity.onBackPressedDispatcher.onBackPressed()
        waitUntil("home again") { activity.destination() == R.id.diagnosis_serial_fragment }
        assertFalse(activity.isFinishing)
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun signingOutEndsTheSessionAndReturnsToTheLogin() {
        val activity = signInToProfile()
        activity.findViewById<TextView>(R.id.logout_label).performClick()
        waitUntil("end-session page") {
            shadowOf(activity).peekNextStartedActivityForResult()?.intent?.data?.path == "/identity/logout"
        }
        waitUntil("login") { activity.destination() == R.id.login_fragment }
        // Signing out removed the auth state from the encrypted preferences.
        assertFalse(authStateStored())
    }

    @Test
    fun signingOutWithoutInternetShowsAnError() {
        val activity = signInToProfile()
        // Without the internet capability, sign-out is refused and the stored auth state stays.
        setInternet(false)
        activity.findViewById<TextView>(R.id.logout_label).performClick()
        waitUntil("no internet dialog") { latestDialogTitle() == activity.getString(R.string.profile_label_missing_internet_title) }
        assertTrue(authStateStored())
    }

    @Test
    fun theBugReportSharesTheLogFile() {
        val activity = signInToProfile()
        // The log file appears some time after sign-in, so the test waits for it before sharing.
        waitUntil("log written") { File(app.filesDir, "logs/serviceapp.csv").exists() }
        activity.findViewById<TextView>(R.id.bug_report_label).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The share is a chooser that wraps a send intent. Its attachment is a FileProvider
        // content URI for the log file.
        val chooser = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        @Suppress("DEPRECATION")
        val attachment = send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("content://com.briratia.hau.service.fileprovider/logs/serviceapp.csv", attachment.toString())
        // Reading through the content resolver checks that the provider really serves the file's
        // content, not just a URI of the right shape.
        assertTrue(app.contentResolver.openInputStream(attachment)!!.bufferedReader().readText().isNotEmpty())
    }
}
