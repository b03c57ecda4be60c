/*
 * Drives a whole sign-in in Robolectric tests without a real browser. installBrowser registers a
 * package whose activity accepts http and https VIEW intents, so AppAuth has a browser to open.
 * answerLoginInBrowser takes the login request MainActivity started and runs
 * AuthorizationManagementActivity on it. It then fetches the page with browse and hands the
 * redirect back as MainActivity's activity result. SignedInTest starts one StandInServer for the
 * identity and cloud paths before each test and closes it after. Its helpers must run in order:
 * launchAtTheLoginPage before answerLoginInBrowser, and signInToHome before signInToProfile.
 */
package com.briratia.hau.service.support

import android.content.ComponentName
import android.content.Context
import android.content.IntentFilter
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.net.Uri
import android.view.View
import com.briratia.hau.service.R
import com.briratia.hau.service.ui.main.MainActivity
import com.briratia.stubs.CloudStandIn
import com.briratia.stubs.IdentityStandIn
import com.briratia.stubs.StandInServer
import org.junit.After
import org.junit.Before
import net.openid.appauth.AuthorizationManagementActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.net.HttpURLConnection
import java.net.URL

/** A browser the phone has, so that AppAuth can open the identity server's pages. */
fun installBrowser(context: Context) {
    val pm = shadowOf(context.packageManager)
    val packageName = "org.example.browser"
    // The installed package carries its own ApplicationInfo and a signature array, so code that
    // inspects the browser's package finds both set.
    pm.installPackage(PackageInfo().apply {
        this.packageName = packageName
        applicationInfo = ApplicationInfo().apply { this.packageName = packageName }
        @Suppress("DEPRECATION")
        signatures = arrayOf(Signature("00"))
    })
    val component = ComponentName(packageName, "$packageName.Browser")
    pm.addActivityIfNotPresent(component)
    // Both categories and both schemes sit on one filter, so the activity matches a BROWSABLE VIEW
    // intent for either an http or an https address.
    pm.addIntentFilterForActivity(component, IntentFilter(Intent.ACTION_VIEW).apply {
        addCategory(Intent.CATEGORY_BROWSABLE)
        addCategory(Intent.CATEGORY_DEFAULT)
        addDataScheme("http")
        addDataScheme("https")
    })
}

/** What the browser gets from [uri]: the address the server redirects to. */
fun browse(uri: Uri): Uri {
    val connection = URL(uri.toString()).openConnection() as HttpURLConnection
    // Redirects are not followed, so the Location header of the first response is read. If the
    // server answers without one, error fails with the response code, for example a message ending
    // in ": 200".
    connection.instanceFollowRedirects = false
    try {
        return Uri.parse(connection.getHeaderField("Location") ?: error("no redirect from $uri: ${connection.responseCode}"))
    } finally {
        // disconnect runs both when parsing succeeds and when error throws.
        connection.disconnect()
    }
}

/**
 * Plays the browser step of the login the app started: AppAuth's own activity opens the identity
 * server's page, the browser follows it, and its redirect returns to the app as the result.
 */
fun MainActivity.answerLoginInBrowser() {
    // The pending request is consumed here, so a second call with no new login started fails with
    // "no login started".
    val request = shadowOf(this).nextStartedActivityForResult ?: error("no login started")
    check(request.intent.component?.className == AuthorizationManagementActivity::class.java.name) { "not a login: ${request.intent}" }
    // setup takes the management activity through create, start and resume, and the page intent
    // read on the next line is the one it starts on the way.
    val management = Robolectric.buildActivity(AuthorizationManagementActivity::class.java, request.intent).setup()
    val page = shadowOf(management.get()).nextStartedActivityForResult ?: error("no login page opened")
    // The page intent's data is the authorization address; browse returns the address the server
    // redirects it to, which is what the management activity is handed next.
    val redirect = browse(page.intent.data!!)
    // The activity is paused before newIntent and resumed after, as when the browser returns; the
    // result read afterwards is the one it sets on that resume.
    management.pause()
    management.newIntent(AuthorizationManagementActivity.createResponseHandlingIntent(this, redirect))
    management.resume()
    val result = shadowOf(management.get())
    // The management activity's result code and intent go back to MainActivity under the original
    // request intent, as if that activity had returned.
    shadowOf(this).receiveResult(request.intent, result.resultCode, result.resultIntent)
}

/** Tests that start with a user who can sign in at the identity stand-in, and the cloud stand-in. */
abstract class SignedInTest : AppTest() {
    protected val identity = IdentityStandIn("service-app")
    protected val cloud = CloudStandIn(identity)
    protected lateinit var server: StandInServer

    @Before
    fun startServer() {
        // A single server serves both paths. The three calls after it set up the start state that
        // the sign-in helpers assume before any launch.
        server = StandInServer().serve(IdentityStandIn.PATH, identity).serve(CloudStandIn.PATH, cloud).usedByTheApp()
        grantLocation()
        acceptTerms()
        setInternet(true)
    }

    @After
    fun stopServer() = server.close()

    /**
     * Without a browser, only the login screen is awaited. With one, the wait also needs a queued
     * started-for-result activity, the login request that answerLoginInBrowser later consumes;
     * peek leaves it in the queue.
     */
    protected fun launchAtTheLoginPage(withBrowser: Boolean = true): MainActivity {
        if (withBrowser) installBrowser(app)
        val activity = launch().get()
        waitUntil("login page") {
            activity.destination() == R.id.login_fragment && (!withBrowser || shadowOf(activity).peekNextStartedActivityForResult() != null)
        }
        return activity
    }

    protected fun signInToHome(): MainActivity {
        // The identity server must know the user before launch, because the login is answered
        // right after the launch.
        identity.signIn("Erika Muster", "extranet-LDT-User")
        val activity = launchAtTheLoginPage()
        activity.answerLoginInBrowser()
        // These sign-in tests treat diagnosis_serial_fragment as the home screen after login.
        waitUntil("home") { activity.destination() == R.id.diagnosis_serial_fragment }
        return activity
    }

    /** Signs in and opens the profile tab. */
    protected fun signInToProfile(): MainActivity = signInToHome().also { activity ->
        activity.findViewById<View>(R.id.profile_fragment_overview).performClick()
        // Waiting for the logout label as well as the destination makes sure the profile layout is
        // present before the test goes on.
        waitUntil("profile") { activity.destination() == R.id.profile_fragment_overview && activity.findViewById<View>(R.id.logout_label) != null }
    }
}
