/*
 * Base of the app tests. Before each test it installs AndroidKeyStoreStandIn, clears
 * MainActivity's static instance and gives WorkManager a fresh delegate. It then offers helpers to
 * grant location, accept the terms, switch internet on or off, launch MainActivity and poll the
 * main looper until a condition holds. Dialogs are read from Robolectric's record of the latest
 * dialog.
 */
package com.briratia.hau.service.support

import android.Manifest
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.test.core.app.ApplicationProvider
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import com.briratia.hau.service.ServiceApplication
import com.briratia.hau.service.ui.main.MainActivity
import com.briratia.stubs.AndroidKeyStoreStandIn
import org.junit.Assert.fail
import java.time.Duration
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities

/** Starts the app's own MainActivity under Robolectric and lets its coroutines run. */
abstract class AppTest {
    /**
     * A getter, so each read returns the current test's application.
     */
    protected val app: ServiceApplication get() = ApplicationProvider.getApplicationContext()

    @Before
    fun installKeystore() {
        AndroidKeyStoreStandIn.install()
        // Clearing the static instance keeps an activity from an earlier test from being seen by
        // this one.
        MainActivity.instance = null
        // WorkManager is one per process, and a test's process outlives its app: each test's app
        // gets its own, built from the app's configuration (its worker factory).
        val configuration = app.workManagerConfiguration
        // The task executor comes from the same configuration, so work runs where the app has
        // configured it.
        WorkManagerImpl.setDelegate(WorkManagerImpl(app, configuration, WorkManagerTaskExecutor(configuration.taskExecutor)))
    }

    protected fun grantLocation() =
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)

    /**
     * commit writes synchronously, so the value is in place before the next launch reads it.
     */
    protected fun acceptTerms() = app.getSharedPreferences("legal_preferences", 0).edit()
        .putInt("accepted_policy_version", 1).commit()

    /** Gives the phone's network internet access, or takes it away. */
    protected fun setInternet(available: Boolean) {
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        // A new capabilities object starts empty, so passing false leaves a network with no
        // internet.
        val capabilities = ShadowNetworkCapabilities.newInstance()
        if (available) {
            shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        }
        // Only the active network's capabilities change.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
    }

    /**
     * setup runs create, start, post-create, resume and visible, so the activity is on screen when
     * this returns.
     */
    protected fun launch(): ActivityController<MainActivity> = Robolectric.buildActivity(MainActivity::class.java).setup()

    /**
     * Runs the main looper until [condition] holds, giving background work real time; the main
     * thread's clock runs ten times faster, so the app's waits on it pass quickly.
     */
    protected fun waitUntil(message: String = "condition", timeoutMs: Long = 10_000, condition: () -> Boolean) {
        // The timeout counts wall-clock time, not the looper's clock.
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            // Each round moves the looper's clock 100 ms forward and runs what became due, then
            // sleeps 10 ms of real time. For example, a 2 s delay in the app is due after 20
            // rounds, about 200 ms of real sleeping plus the work done in each round.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            // The condition is checked only after an idle, so even a condition that already holds
            // costs one round.
            if (condition()) return
            Thread.sleep(10)
        }
        // fail throws an AssertionError whose message names what was awaited.
        fail("Timed out waiting for $message")
    }

    /** The alert dialog on screen, if one is. */
    protected fun latestDialog(): AlertDialog? = (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing }

    /**
     * Reads AppCompat's title view, because latestDialog yields AppCompat alert dialogs.
     */
    protected fun latestDialogTitle() = latestDialog()?.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)?.text?.toString()

    /**
     * Null while the navigation graph is not set.
     */
    protected fun MainActivity.destination() = getNavController().currentDestination?.id
}
