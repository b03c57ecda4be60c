/*
 * Reports which location permissions are still missing and holds the values kept around those
 * requests. PermissionRepository passes its fixed list to PermissionDataSource, which asks
 * ContextCompat about each permission and keeps the ones not granted. hasAllPermissions is true
 * only when that list comes back empty. PermissionPreferences exposes one stored request count,
 * and every PermissionCounter subclass reads it through the same PreferenceValue object.
 * PermissionStore holds the last request outcome in memory, and AppProvidesModule supplies the IO
 * dispatcher.
 */
package unnamed

import android.Manifest
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** Answers which of the given runtime permissions the app does not hold. */
class PermissionDataSource(private val context: Context) {
    /**
     * Input order and duplicates are kept, and an empty list gives an empty result. For example,
     * with coarse granted and fine denied, the list [fine, coarse] gives [fine].
     */
    fun getMissingPermissions(permissions: List<String>): List<String> =
        permissions.filter { ContextCompat.checkSelfPermission(context, it) != PackageManager.PERMISSION_GRANTED }
}

typealias PermissionHelper = PermissionDataSource
typealias PermissionChecker = PermissionDataSource

/** The runtime permissions the app needs: location, to scan for the appliance's access point. */
class PermissionRepository(val resolver: PermissionDataSource, private val dispatcher: CoroutineDispatcher) {
    /**
     * Both location permissions are checked, so either one missing makes hasAllPermissions false.
     */
    val permissions = listOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)

    fun getMissingPermissions(): List<String> = resolver.getMissingPermissions(permissions)

    fun hasAllPermissions(): Boolean = getMissingPermissions().isEmpty()

    /** True when every permission the app needs is granted. */
    fun getPermissionsEverygranted(): Boolean = hasAllPermissions()
}

typealias SettingsRepository = PermissionRepository

/** Permission requests and denials, counted in "permission_preferences". */
class PermissionPreferences(preferences: SharedPreferences) {
    /** Permission requests since all permissions were last granted. */
    val requestCount = PreferenceValue(preferences, "permission_request_count", 0)
}

/** The permission screen's view of the request count. */
open class PermissionCounter(preferences: PermissionPreferences) {
    val requestCount = preferences.requestCount
    val deniedCount = preferences.requestCount
}

class ReadPermissionsPreferenceUseCase(preferences: PermissionPreferences) : PermissionCounter(preferences)

class ReadPlateAsCameraPreference(preferences: PermissionPreferences) : PermissionCounter(preferences)

class OcrPreference(preferences: PermissionPreferences) : PermissionCounter(preferences)

/** Outcome of the app's permission requests during this run. */
class PermissionStore {
    /**
     * Maps a permission name to whether it was granted. It starts empty and is a plain in-memory
     * field, so it does not outlive the process.
     */
    var lastResult: Map<String, Boolean> = emptyMap()
}

object AppProvidesModule {
    @JvmStatic
    val dispatcher: CoroutineDispatcher = Dispatchers.IO
}
