/*
 * Connects to an open Wi-Fi network by SSID on devices below Android Q, using WifiManager and
 * ConnectivityManager. tryConnect may first add and enable a configuration, then suspends until
 * the registered network callback reports. Each report logs, unregisters the callback and resumes
 * the waiting coroutine. doDisconnect unregisters any pending callback before calling
 * WifiManager.disconnect.
 */
package unnamed

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.net.wifi.WifiConfiguration
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

class WifiConnectorBelowQImpl(context: Context, private val settings: ReadinessState) : WifiConnectorBase(context, settings) {
    private val priority: Int = 5
    /**
     * Exposes the private constant 5; the priority parameter of tryConnect shadows this field.
     */
    override val attemptCount: Int get() = priority

    inner class WifiNetworkCallback(
        private val ssid: String,
        private val continuation: CancellableContinuation<Boolean>
    ) : ConnectivityManager.NetworkCallback() {
        private fun reportResult(result: Boolean) {
            Logger.log(message = "WIFI: connect < Q, result - $result, SSID: '${this@WifiConnectorBelowQImpl.settings.id}'")
            unregisterCallback()
            continuation.resume(result)
        }

        override fun onAvailable(network: Network) {
            // True only when the settings' id equals the SSID this callback was created for.
            reportResult(this@WifiConnectorBelowQImpl.settings.id == ssid)
        }

        override fun onLost(network: Network) {
            reportResult(false)
        }

        override fun onUnavailable() {
            reportResult(false)
        }
    }

    override suspend fun isConnected(): Boolean = settings.isReady()

    override suspend fun tryConnect(ssid: String, priority: Int): Boolean {
        withContext(Dispatchers.IO) {
            // Uses the parameter, not the field: only a priority of zero or less adds and enables
            // a new configuration.
            if (priority <= 0) {
                val wifiConfig = WifiConfiguration()
                // WifiConfiguration expects a plain SSID wrapped in double quotes.
                wifiConfig.SSID = "\"$ssid\""
                // KeyMgmt.NONE describes an open network with no password.
                wifiConfig.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE)
                val netId = wifiManager.addNetwork(wifiConfig)
                val actionResult = wifiManager.enableNetwork(netId, true)
                Logger.log(message = "WIFI: connect < Q, added/enabled network $netId with result '$actionResult'")
            }
        }
        return suspendCancellableCoroutine { continuation ->
            networkCallback = WifiNetworkCallback(ssid, continuation)
            // Unregisters the callback if the caller is cancelled before any report arrives.
            continuation.invokeOnCancellation { unregisterCallback() }
            val request = NetworkRequest.Builder()
                .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                .removeCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .build()
            connectivityManager.registerNetworkCallback(request, networkCallback!!)
        }
    }

    override suspend fun doDisconnect(): Boolean {
        unregisterCallback()
        return withContext(Dispatchers.IO) {
            @Suppress("DEPRECATION")
            wifiManager.disconnect()
        }
    }
}
