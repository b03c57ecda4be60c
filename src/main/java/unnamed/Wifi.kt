/*
 * Covers the appliance's access point from the scan to the joined network. WifiScanner reports
 * what a scan found against the expected SSID. WifiConnectorQ requests the access point's network
 * and binds the process to it. NetworkMonitor republishes ReadinessState's readiness as a
 * StateFlow whenever networks appear or vanish. NetworkObserver turns a connect attempt into a
 * Result with a failure reason. ReadinessState answers readiness and whether Wi-Fi is enabled for
 * all of them.
 */
package unnamed

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.net.wifi.WifiNetworkSpecifier
import androidx.annotation.RequiresApi
import kotlin.coroutines.resume
import kotlin.time.Duration
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** Joins and leaves the appliance's access point. */
interface WifiConnector {
    suspend fun connect(id: String, timeout: Long): Boolean

    suspend fun disconnect(timeout: Long): Boolean
}

typealias NetworkSource = ReadinessState

/**
 * Joins an open access point on Android 10 and later: the app requests a Wi-Fi network for the
 * SSID (the system asks the user) and binds its traffic to it, since the access point has no
 * internet.
 */
@RequiresApi(29)
class WifiConnectorQ(context: Context, private val networkSource: ReadinessState) : WifiConnectorBase(context, networkSource) {
    /**
     * Reads readiness from ReadinessState rather than from the callback held here.
     */
    override suspend fun isConnected(): Boolean = networkSource.isReady()

    /**
     * Suspends until the system answers the request for the SSID. The request drops the internet
     * capability, so a network without internet still matches.
     */
    override suspend fun tryConnect(id: String, index: Int): Boolean = suspendCancellableCoroutine { continuation ->
        val request = NetworkRequest.Builder()
            .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            .removeCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .setNetworkSpecifier(WifiNetworkSpecifier.Builder().setSsid(id).build())
            .build()
        // The callback stays registered after onAvailable, because releasing the request would let
        // the system leave the access point; doDisconnect releases it.
        val callback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                connectivityManager.bindProcessToNetwork(network)
                // isActive keeps a cancelled or already resumed continuation from being resumed
                // again, which would throw.
                if (continuation.isActive) continuation.resume(true)
            }

            override fun onUnavailable() {
                // The request has ended, so the field no longer holds it as the current one.
                networkCallback = null
                if (continuation.isActive) continuation.resume(false)
            }
        }
        // Releases an earlier request before the new callback is stored, so a retry does not leave
        // the previous request open.
        unregisterCallback()
        networkCallback = callback
        // Cancelling the wait releases the request, so it does not stay pending with the system.
        continuation.invokeOnCancellation { unregisterCallback() }
        // The request is sent last, after the callback is stored, so even a quick answer finds
        // networkCallback already set.
        connectivityManager.requestNetwork(request, callback)
    }

    override suspend fun doDisconnect(): Boolean {
        // Unbinding first sends the process's traffic back to the default network before the
        // access point's request is released.
        connectivityManager.bindProcessToNetwork(null)
        // Releasing the request lets the system leave the access point.
        unregisterCallback()
        return true
    }
}

/** Scans for the appliance's access point. */
interface WifiScanner {
    suspend fun searchForAccessPoint(ssid: String, scanDuration: Duration): Result

    /**
     * ScanResultReceiver produces only Found, NotFound, MultipleFound and OtherFound; OtherFound
     * carries both the expected and the found SSID.
     */
    sealed class Result {
        object Unknown : Result()
        class MissingPermissions(val permissions: List<String>) : Result()
        object Found : Result()
        object NotFound : Result()
        object MultipleFound : Result()
        class OtherFound(val expectedSsid: String, val foundSsid: String) : Result()
    }

    companion object {
        /** The prefix of every appliance access point's SSID. */
        const val SSID_PREFIX = "LH_CS_"
    }
}

/** Receives the scan results of one search and resumes it with what they show. */
internal class ScanResultReceiver(
    private val scanner: WifiScannerImpl,
    private val ssid: String,
    private val continuation: CancellableContinuation<WifiScanner.Result>,
) : BroadcastReceiver() {
    @SuppressLint("MissingPermission")
    override fun onReceive(context: Context, intent: Intent) {
        // Unregistering first means a later scan broadcast no longer reaches this search.
        scanner.unregisterReceiver(this)
        // Quotes around an SSID are trimmed before the prefix test, and distinct merges repeated
        // entries of one SSID, so one access point seen twice still counts once.
        val appliances = scanner.wifiManager.scanResults.map { it.SSID.trim('"') }
            .filter { it.startsWith(WifiScanner.SSID_PREFIX) }.distinct()
        // Order matters. With LH_CS_1 and LH_CS_2 in range, the result is MultipleFound even if
        // ssid is one of them. With only LH_CS_1 in range, it is Found when ssid is LH_CS_1, else
        // OtherFound(ssid, LH_CS_1). With no prefixed SSID, it is NotFound, and networks without
        // the prefix never count.
        val result = when {
            appliances.size > 1 -> WifiScanner.Result.MultipleFound
            appliances.singleOrNull() == ssid -> WifiScanner.Result.Found
            appliances.size == 1 -> WifiScanner.Result.OtherFound(ssid, appliances.single())
            else -> WifiScanner.Result.NotFound
        }
        // The wait may have been cancelled while the scan ran, and resuming it then would throw.
        if (continuation.isActive) continuation.resume(result)
    }
}

/**
 * Watches the phone's network: [connectionState] tells whether it is joined to an appliance's
 * access point.
 */
class NetworkMonitor(context: Context, private val networkSource: ReadinessState, request: NetworkRequest) {
    sealed class ConnectionState {
        object Connected : ConnectionState()
        object Disconnected : ConnectionState()
    }

    /**
     * Seeded from the current readiness, so collectors get a real value before any callback
     * arrives. This runs before init, so networkSource must already answer during construction.
     */
    private val state = MutableStateFlow(currentState())
    val connectionState: StateFlow<ConnectionState> = state

    init {
        val connectivityManager = context.getSystemService(ConnectivityManager::class.java)
        // When the service is missing, no callback is registered and the state keeps its first
        // value until update is called. Both events re-read readiness instead of trusting the
        // event itself. A StateFlow drops an unchanged value, so repeated callbacks emit nothing
        // new.
        connectivityManager?.registerNetworkCallback(request, object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) = update()
            override fun onLost(network: Network) = update()
        })
    }

    private fun currentState() = if (networkSource.isReady()) ConnectionState.Connected else ConnectionState.Disconnected

    /**
     * Can also be called directly to re-read readiness outside the callbacks.
     */
    fun update() {
        state.value = currentState()
    }

    /**
     * Reads readiness now rather than the last published state, so it can differ from
     * connectionState until the next update.
     */
    fun isConnected(): Boolean = networkSource.isReady()
}

typealias NetworkRequestHandler = NetworkMonitor
typealias AccessPointRepository = NetworkMonitor
typealias ConnectionManager = NetworkMonitor

/** Why joining the access point failed. */
sealed class ConnectFailure
object WifiDisabledFailure : ConnectFailure()
object ConnectionFailure : ConnectFailure()

/** Joins the access point of the appliance chosen by its SSID. */
class NetworkObserver(private val networkSource: ReadinessState, private val wifiConnector: WifiConnector) {
    /**
     * Checks Wi-Fi first, so with Wi-Fi off connect is never tried and the failure is
     * WifiDisabledFailure. Otherwise connect's Boolean picks Success or ConnectionFailure.
     */
    suspend fun connectToWifi(ssid: String): Result<Unit, ConnectFailure> = when {
        !networkSource.isWifiEnabled() -> Result.Failure(errorData = WifiDisabledFailure)
        wifiConnector.connect(ssid, CONNECT_TIMEOUT) -> Result.Success(Unit)
        else -> Result.Failure(errorData = ConnectionFailure)
    }

    companion object {
        /**
         * Passed to connect as its timeout on every attempt.
         */
        const val CONNECT_TIMEOUT = 60_000L
    }
}

typealias ConnectRepository = NetworkObserver

/** Searches the appliance's access point with the scanner. */
class IdentifyModelUseCase(val scanner: WifiScanner)

