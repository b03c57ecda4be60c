/*
 * Support for the app's OkHttp clients and Moshi: a fixed 30 s timeout, and interceptors that fail
 * fast when offline, set the User-Agent and add the bearer token. On a 401, an authenticator
 * refreshes the token once. It also provides the Keystore key spec and a Moshi factory for enums
 * sent as numbers.
 */
package unnamed

import android.content.Context
import android.net.ConnectivityManager
import android.os.Build
import android.security.keystore.KeyGenParameterSpec
import androidx.security.crypto.MasterKeys
import com.briratia.hau.service.data.http.OfflineException
import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Type
import java.time.Duration
import kotlinx.coroutines.runBlocking
import okhttp3.Authenticator
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

/** Timeouts of the app's HTTP clients. */
object Durations {
    @JvmStatic
    fun defaultTimeout(): Duration = Duration.ofSeconds(30)
}

/** Fails a request at once with OfflineException when the phone has no network at all. */
class ConnectivityInterceptor(private val context: Context) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val connectivityManager = context.getSystemService(ConnectivityManager::class.java)
        // Only whether some network is active counts, not whether it reaches the server; a missing
        // ConnectivityManager also counts as offline.
        if (connectivityManager?.activeNetwork == null) throw OfflineException()
        return chain.proceed(chain.request())
    }
}

/** Names the app and the phone in every request to the cloud. */
class AppInfoInterceptor(private val appRepository: AppRepository) : Interceptor {
    /**
     * header replaces any User-Agent set earlier, giving "ServiceApp (Android <release>; <model>)"
     * from the Build fields.
     */
    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(
        chain.request().newBuilder()
            .header("User-Agent", "ServiceApp (Android ${Build.VERSION.RELEASE}; ${Build.MODEL})")
            .build()
    )
}

/** Sends the signed-in user's access token. */
class AuthInterceptor(private val authManager: AuthManager) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val token = authManager.getAccessToken()
        val request = chain.request()
        // An empty token sends the request unchanged, without an Authorization header.
        return chain.proceed(if (token.isEmpty()) request else request.withToken(token))
    }
}

private fun Request.withToken(token: String) = newBuilder().header("Authorization", "Bearer $token").build()

/** On 401, refreshes the access token once and repeats the request with the new one. */
class TokenAuthenticator(private val authManager: AuthManager) : Authenticator {
    override fun authenticate(route: Route?, response: Response): Request? {
        // A prior response means this 401 answers a request that was already retried. Returning
        // null hands that 401 to the caller instead of looping.
        if (response.priorResponse != null) return null
        // runBlocking holds OkHttp's calling thread until the refresh finishes.
        val refreshed = runBlocking { authManager.refreshAccessToken() }
        val token = authManager.getAccessToken()
        // A failed refresh or an empty token returns null, and OkHttp then delivers the 401.
        return if (refreshed is Result.Success && token.isNotEmpty()) response.request.withToken(token) else null
    }
}

/** The key of the encrypted "auth" preferences, in the Android Keystore. */
object ProvidesModule {
    @JvmStatic
    val keyGenParameterSpec: KeyGenParameterSpec get() = MasterKeys.AES256_GCM_SPEC
}

/**
 * Reads and writes the appliance API's enums by the number their @Json name gives: the appliance
 * sends them as JSON numbers, and older answers as strings.
 */
class CustomAdapterFactory : JsonAdapter.Factory {
    override fun create(type: Type, annotations: MutableSet<out Annotation>, moshi: Moshi): JsonAdapter<*>? {
        val rawType = Types.getRawType(type)
        // Returning null leaves the type to Moshi's other adapters. That covers non-enums,
        // annotated uses, and (below) enums where a constant lacks a numeric @Json name.
        if (!rawType.isEnum || annotations.isNotEmpty()) return null
        // Maps each @Json name to its constant, so @Json(name = "2") on a constant READY gives "2"
        // -> READY.
        val constants = rawType.enumConstants.associateBy { constant ->
            rawType.getField((constant as Enum<*>).name).getAnnotation(Json::class.java)?.name
        }
        if (constants.keys.any { it == null || it.toIntOrNull() == null }) return null
        return NumericEnumAdapter(constants.mapKeys { it.key!! }).nullSafe()
    }

    private class NumericEnumAdapter(private val constants: Map<String, Any>) : JsonAdapter<Any>() {
        override fun fromJson(reader: JsonReader): Any {
            // A number token is read as an int and turned into text, so both 2 and "2" find READY.
            // Any other value throws JsonDataException naming the path.
            val value = if (reader.peek() == JsonReader.Token.NUMBER) reader.nextInt().toString() else reader.nextString()
            return constants[value] ?: throw JsonDataException("Expected one of ${constants.keys} but was $value at ${reader.path}")
        }

        override fun toJson(writer: JsonWriter, value: Any?) {
            // Writes the key back as a JSON number, so READY becomes 2 even if it arrived as "2";
            // nullSafe handles null.
            writer.value(constants.entries.first { it.value == value }.key.toLong())
        }
    }
}
