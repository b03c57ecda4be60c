/*
 * Reports Wi-Fi and GPS status for readiness checks, using a WifiManager fetched from the context
 * on first use.
 */
package unnamed

import android.content.Context
import android.location.LocationManager
import android.net.wifi.WifiManager
import android.os.Build
import androidx.core.content.ContextCompat
import kotlinx.coroutines.delay

internal class WifiStatusHelperImpl(private val context: Context) : ReadinessState {

    private val wifiManagerLazy = lazy {
        checkNotNull(ContextCompat.getSystemService(context, WifiManager::class.java)) { "" }
    }

    val wifiManager by wifiManagerLazy

    // SSID without its surrounding quotes
    override fun getId(): String? = wifiManager.connectionInfo?.ssid?.trim('"')

    override fun isWifiEnabled(): Boolean = wifiManager.isWifiEnabled

    override fun isReady(): Boolean {
        // An absent SSID counts as not ready.
        return id?.startsWith("LH_CS_") ?: false
    }

    override suspend fun awaitState(): Boolean {
        // Below Android Q it switches Wi-Fi on and waits 500 ms before reading the state again;
        // from Q on it only reads the current state.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            wifiManager.isWifiEnabled = true
            delay(500L)
        }
        return wifiManager.isWifiEnabled
    }

    override fun isBusy(): Boolean {
            // Busy means the GPS provider is enabled.
            val locationManager = ContextCompat.getSystemService(context, LocationManager::class.java)!!
            return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
        }
}
