/*
 * Checks whether a Wi-Fi network with a given SSID is visible by starting a scan and waiting for
 * the scan-results broadcast. searchForAccessPoint first rejects missing location permissions and
 * listed device models, then scanForSsid registers a ScanResultReceiver holding the continuation
 * and starts the scan; a timeout yields Unknown.
 */
package unnamed

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter
import android.net.wifi.WifiManager
import android.os.Build
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.coroutines.resume
import kotlin.time.Duration
import kotlinx.coroutines.suspendCancellableCoroutine

internal class WifiScannerImpl(
    private val context: Context,
    private val permissionChecker: PermissionChecker,
) : WifiScanner {

    /**
     * Only devices on Android Q or later whose model is listed count as unsupported; the model is
     * logged only on Q and later.
     */
    private val isUnsupportedDevice = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q &&
            run {
                Logger.d(null, "WifiScanner: Build.MODEL ${Build.MODEL}")
                unsupportedModels.contains(Build.MODEL)
            }

    internal val wifiManager: WifiManager by lazy {
        context.getSystemService(WifiManager::class.java)
            ?: throw IllegalStateException("")
    }

    private val fallbackResult: WifiScanner.Result = WifiScanner.Result.Unknown

    override suspend fun searchForAccessPoint(ssid: String, scanDuration: Duration): WifiScanner.Result {
        Logger.d(null, "WifiScanner: search start")

        val missingPermissions = permissionChecker.getMissingPermissions(locationPermissions)

        if (missingPermissions.isNotEmpty()) {
            return WifiScanner.Result.MissingPermissions(locationPermissions)
        } else if (isUnsupportedDevice) {
            return WifiScanner.Result.Unknown
        }

        // On timeout the coroutine is cancelled, so the cancellation handler unregisters the
        // receiver, and null becomes fallbackResult.
        return withTimeoutOrNull(scanDuration) {
            scanForSsid(ssid)
        } ?: fallbackResult
    }

    private suspend fun scanForSsid(ssid: String): WifiScanner.Result = suspendCancellableCoroutine { cont ->
        val receiver = ScanResultReceiver(this@WifiScannerImpl, ssid, cont)

        // Set before registering, so a cancellation at any later point still removes the receiver.
        cont.invokeOnCancellation { unregisterReceiver(receiver) }

        context.registerReceiver(receiver, IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION))

        // If the scan cannot start, no broadcast will come, so the receiver is removed and the
        // call resumes at once with Unknown.
        if (!wifiManager.startScan()) {
            unregisterReceiver(receiver)
            cont.resume(WifiScanner.Result.Unknown)
        }
    }

    fun unregisterReceiver(receiver: BroadcastReceiver) {
        try {
            context.unregisterReceiver(receiver)
        } catch (e: IllegalArgumentException) {
            Logger.w(null, "WifiScanner: Receiver wasn't registered")
        }
    }

    companion object {
        private val unsupportedModels = setOf(
            "ONEPLUS A5000",
            "ONEPLUS A5010",
            "ONEPLUS A6010",
            "ONEPLUS A6013",
            "ONEPLUS A6000",
            "ONEPLUS A6003",
        )

        private val locationPermissions = listOf(
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
        )
    }
}
