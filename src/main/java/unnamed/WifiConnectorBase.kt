/*
 * Provides the shared Wi-Fi connect and disconnect flow, which subclasses drive through
 * tryConnect, isConnected and doDisconnect. connect succeeds at once if the state provider already
 * reports the requested id. Otherwise it calls tryConnect attemptCount + 1 times with 3-second
 * pauses, all under one timeout. disconnect calls doDisconnect only when connected, then polls
 * stateProvider.isReady every 500 ms until it turns false or the timeout ends.
 */
package unnamed

import android.content.Context
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import androidx.core.content.ContextCompat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

abstract class WifiConnectorBase(
    val context: Context,
    val stateProvider: ReadinessState
) : WifiConnector {
    /**
     * The service is looked up on first access, and checkNotNull throws IllegalStateException if
     * it is unavailable.
     */
    private val wifiManagerHolder = lazy<WifiManager> {
        checkNotNull(ContextCompat.getSystemService(context, WifiManager::class.java)) { "" }
    }

    val wifiManager: WifiManager by wifiManagerHolder

    private val connectivityManagerHolder = lazy<ConnectivityManager> {
        checkNotNull(ContextCompat.getSystemService(context, ConnectivityManager::class.java)) { "" }
    }

    val connectivityManager: ConnectivityManager by connectivityManagerHolder

    // Number of extra connection attempts after the first one
    open val attemptCount: Int
        get() = 0

    abstract suspend fun tryConnect(id: String, index: Int): Boolean
    abstract suspend fun isConnected(): Boolean
    abstract suspend fun doDisconnect(): Boolean

    companion object {
        private const val WIFI_CONNECT_DELAY = 3 * 1000L
        private const val WIFI_DISCONNECT_POLL_DELAY = 500L

        private suspend fun WifiConnectorBase.connectAny(id: String): Boolean {
            // Attempt indexes run from 0 to attemptCount, so attemptCount 2 gives indexes 0, 1 and
            // 2; every failed attempt, including the last, is followed by the delay.
            repeat(attemptCount + 1) { attempt ->
                if (tryConnect(id, attempt)) {
                    return true
                }
                delay(WIFI_CONNECT_DELAY)
            }

            return false
        }

        private suspend fun WifiConnectorBase.disconnectAndWait(millis: Long): Boolean {
            // A false result means either that there was no connection or that the timeout
            // expired; the polling loop ends at a cancellable delay.
            return withTimeoutOrNull(millis) {
                if (!isConnected()) {
                    return@withTimeoutOrNull false
                }
                doDisconnect()
                // Wait until the state provider no longer reports a ready connection
                withContext(Dispatchers.IO) {
                    while (stateProvider.isReady()) {
                        delay(WIFI_DISCONNECT_POLL_DELAY)
                    }
                }
                true
            } ?: false
        }
    }

    var networkCallback: ConnectivityManager.NetworkCallback? = null

    open fun unregisterCallback() {
        try {
            // A callback that was never registered raises IllegalArgumentException, which is
            // logged, and the field is cleared either way.
            networkCallback?.let(connectivityManager::unregisterNetworkCallback)
        } catch (ex: IllegalArgumentException) {
            Logger.error(null, "WIFI: network callback was not registered")
        }
        networkCallback = null
    }

    override suspend fun connect(id: String, timeout: Long): Boolean {
        if (stateProvider.id == id) {
            return true
        }
        return connectWithTimeout(id, timeout)
    }

    suspend fun connectWithTimeout(id: String, timeout: Long): Boolean {
        // The timeout covers all attempts and pauses together, so a 5000 ms timeout allows at most
        // two attempts whatever attemptCount is.
        return withTimeoutOrNull(timeout) {
            connectAny(id)
        } ?: false
    }

    override suspend fun disconnect(timeout: Long): Boolean {
        return disconnectAndWait(timeout)
    }
}
