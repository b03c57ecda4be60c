/*
 * Builds a bug report and supplies the profile tab's data. GetProfileUseCase takes the user's name
 * from UserRepository and connectivity from AppRepository. dispatchReportIntent collects the CSV
 * logs from Logger's directory and turns each file into a content URI under the app's FileProvider
 * authority. It then sends the files through a chooser, with DeviceInfoProvider's text as the
 * message body.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.annotation.StringRes
import androidx.core.content.FileProvider
import com.briratia.hau.service.R
import java.io.File

/** Describes the phone and the app for a bug report, and starts activities for it. */
class DeviceInfoProvider(val context: Context) {
    fun describe(): String {
        // Flags 0 asks for no extra package data, since only versionName is used.
        val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
        return "App: ${context.packageName} ${packageInfo.versionName}\n" +
            "Android: ${Build.VERSION.RELEASE} (API ${Build.VERSION.SDK_INT})\n" +
            "Device: ${Build.MANUFACTURER} ${Build.MODEL}"
    }
}

/**
 * The profile tab's use case: the signed-in user's name, the phone's connectivity and the bug
 * report, which shares the app's log files by e-mail or another app.
 */
class GetProfileUseCase(
    private val userRepository: UserRepository,
    private val appRepository: AppRepository,
    private val deviceInfoProvider: DeviceInfoProvider,
) {
    val connectivity: InternetConnectivity get() = appRepository.connectivity

    /** The user's name from the cached user info; null when unknown. */
    suspend fun getProfileName(): String? = userRepository.fetchUserInfo().successValue?.name

    /** Opens the share sheet with the log files attached. */
    fun dispatchReportIntent() {
        val context = deviceInfoProvider.context
        // This authority must match the FileProvider declared for the app, or getUriForFile throws
        // IllegalArgumentException.
        val authority = context.packageName + ".fileprovider"
        // A missing log directory, an unreadable one or a directory with no .csv files all give an
        // empty list. Files are sorted by name so attachments keep a stable order.
        val attachments = Logger.logDirectory?.let { directory ->
            File(directory).listFiles { file -> file.name.endsWith(".csv") }?.sortedBy { it.name }
        }.orEmpty().map { FileProvider.getUriForFile(context, authority, it) }
        // ACTION_SEND_MULTIPLE is used only for two or more files. One file or none uses
        // ACTION_SEND.
        val send = Intent(if (attachments.size > 1) Intent.ACTION_SEND_MULTIPLE else Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.bug_report_subject))
            putExtra(Intent.EXTRA_TEXT, deviceInfoProvider.describe())
            // With no attachments, no stream extra is set, so only the subject and the device text
            // are shared.
            when {
                attachments.size > 1 -> putParcelableArrayListExtra(Intent.EXTRA_STREAM, ArrayList(attachments))
                attachments.size == 1 -> putExtra(Intent.EXTRA_STREAM, attachments.single())
            }
            // Grants the receiving app read access to the attached content URIs.
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        // NEW_TASK lets startActivity work when the context is not an activity.
        context.startActivity(
            Intent.createChooser(send, context.getString(R.string.bug_report_chooser_title))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }
}

/** A dialog telling why an action is not possible. */
class UiError(@StringRes title: Int, @StringRes message: Int) : ErrorEvent(titleRes = title, messageRes = message)

/** A state that carries a failed call as [action]. */
interface ActionHolder : ViewStateFailure {
    val action: Result.Failure<*>
    /**
     * action and failure are the same object, so a state that reports failure through
     * ViewStateFailure only needs to set action.
     */
    override val failure: Result.Failure<*> get() = action
}
