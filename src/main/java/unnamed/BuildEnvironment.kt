/*
 * Chooses the base URLs and AppAuth settings from a single system property. ACTIVE is read anew on
 * every access, so setting or clearing the property switches every URL getter at once. In LOCAL
 * mode each host becomes a path under the property's value, and AppAuth connects through
 * LoopbackConnectionBuilder and skips its https check on the issuer. In PRODUCTION, AppAuth uses
 * its default connection builder.
 */
package unnamed

import android.net.Uri
import net.openid.appauth.AppAuthConfiguration
import net.openid.appauth.connectivity.ConnectionBuilder
import net.openid.appauth.connectivity.DefaultConnectionBuilder
import java.net.HttpURLConnection
import java.net.URL

/**
 * The hosts the app talks to. [ACTIVE] is PRODUCTION unless the system property
 * `hau.stub.base` (for example http://127.0.0.1:8080/) points the app at local stand-ins; LOCAL
 * then serves every host below that base.
 */
enum class BuildEnvironment {
    PRODUCTION,
    LOCAL;

    private fun url(production: String, localPath: String) = if (this == LOCAL) localBase() + localPath else production

    val applianceUrl: String get() = url("http://192.168.1.1:8080/", "appliance/")
    val apiUrl: String get() = url("https://api.example.com/", "api/")
    val firmwareUrl: String get() = url("https://firmware.example.com/", "firmware/")
    /**
     * userUrl and authUrl are equal in both modes.
     */
    val userUrl: String get() = url("https://identity.example.com/", "identity/")
    val authUrl: String get() = url("https://identity.example.com/", "identity/")

    /** How AppAuth opens connections: https only, except to the local stand-ins. */
    val connectionBuilder: ConnectionBuilder
        get() = if (this == LOCAL) LoopbackConnectionBuilder else DefaultConnectionBuilder.INSTANCE

    val appAuthConfiguration: AppAuthConfiguration
        get() = AppAuthConfiguration.Builder()
            .setConnectionBuilder(connectionBuilder)
            .setSkipIssuerHttpsCheck(this == LOCAL)
            .build()

    /** The OAuth client of the app. */
    val clientId: String get() = "service-app"
    val redirectUri: Uri get() = Uri.parse("com.briratia.hau.service:/oauth2redirect")

    companion object {
        const val LOCAL_BASE_PROPERTY = "hau.stub.base"

        private fun localBase(): String = System.getProperty(LOCAL_BASE_PROPERTY).orEmpty().let { if (it.endsWith("/")) it else "$it/" }

        @JvmStatic
        val ACTIVE: BuildEnvironment
            get() = if (System.getProperty(LOCAL_BASE_PROPERTY).isNullOrEmpty()) PRODUCTION else LOCAL
    }
}

/** Opens plain http connections, to loopback hosts only. */
private object LoopbackConnectionBuilder : ConnectionBuilder {
    override fun openConnection(uri: Uri): HttpURLConnection {
        // Any other host fails with IllegalArgumentException before a connection is opened.
        require(uri.host == "127.0.0.1" || uri.host == "localhost") { "only loopback hosts are permitted: $uri" }
        return (URL(uri.toString()).openConnection() as HttpURLConnection).apply {
            // Values are in milliseconds: 15 seconds to connect and 10 seconds to read.
            connectTimeout = 15_000
            readTimeout = 10_000
            // Redirects are not followed, so a response cannot lead the connection away from the
            // loopback host checked above.
            instanceFollowRedirects = false
        }
    }
}

/** The OpenID issuer the app logs in with. */
object AuthServerConfig {
    /**
     * Follows ACTIVE on every read, just as the URLs do.
     */
    val authServerBaseUrl: String get() = BuildEnvironment.ACTIVE.authUrl
}
