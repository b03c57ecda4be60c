/*
 * Helpers for the main activity: it logs fragment lifecycle events under the activity's class
 * name, shows an info dialog with only an OK button, and reads the encryption key from Remote
 * Config. The key is kept in one process-wide field and replaced only when Remote Config serves a
 * different, non-empty value. It also builds the path of the firmware directory under the app's
 * private files.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/** Writes the fragments' lifecycle to the log, as breadcrumbs of what the user did. */
class MainFragmentLifecycleCallbacks(private val activity: Activity) : FragmentManager.FragmentLifecycleCallbacks() {
    override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, savedInstanceState: Bundle?) {
        // Lines read like "MainActivity: LoginFragment view created", built from the simple class
        // names of the activity and the fragment.
        Logger.debug(null, "${activity.javaClass.simpleName}: ${f.javaClass.simpleName} view created")
    }

    override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {
        Logger.debug(null, "${activity.javaClass.simpleName}: ${f.javaClass.simpleName} resumed")
    }

    override fun onFragmentDestroyed(fm: FragmentManager, f: Fragment) {
        Logger.debug(null, "${activity.javaClass.simpleName}: ${f.javaClass.simpleName} destroyed")
    }
}

/** Shows the event's title and message with one OK button. */
fun Activity.showInfoWithOk(event: InfoDialogEvent) {
    // A null listener on OK still dismisses the dialog, as AlertDialog buttons do by default.
    MaterialAlertDialogBuilder(this)
        .setTitle(event.titleRes)
        .setMessage(event.messageRes)
        .setPositiveButton(android.R.string.ok, null)
        .show()
}

/** Reads the app's values from Firebase Remote Config. */
class RemoteConfigDataSource(private val remoteConfig: FirebaseRemoteConfig) {
    /**
     * When Remote Config holds no value for the key, getString returns an empty string, which
     * upsertEncryptionKey skips.
     */
    fun getEncryptionKey(): String = remoteConfig.getString(KEY_ENCRYPTION_KEY)

    companion object {
        const val KEY_ENCRYPTION_KEY = "encryption_key"

        /** The encryption key last read from Remote Config; null until one was read. */
        @Volatile
        var encryptionKey: String? = null
    }
}

/** Keeps the app's encryption key equal to the one Remote Config serves. */
class ReadRemoteConfigUseCase(private val dataSource: RemoteConfigDataSource) {
    /** Stores the served key when there is one and it differs from the stored one. */
    fun upsertEncryptionKey() {
        val key = dataSource.getEncryptionKey()
        // Comparing first means the log line appears only on a real change; repeated calls with
        // the same key write nothing.
        if (key.isNotEmpty() && key != RemoteConfigDataSource.encryptionKey) {
            RemoteConfigDataSource.encryptionKey = key
            Logger.info(null, "Encryption key updated")
        }
    }
}

typealias MainRepository = ReadRemoteConfigUseCase

/** Where the app keeps downloaded firmware files. */
fun Context.firmwareDir(): java.io.File? = java.io.File(filesDir, "firmware")
