/*
 * Builds analytics events as a name plus a Bundle of parameters and sends them to Firebase
 * Analytics. Sending happens only while LegalDataSource reports tracking as enabled; that check
 * runs on every send, so a change of consent applies to the next event.
 */
package unnamed

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

/** An analytics event with its parameters. */
class AnalyticsEvent(val name: String) {
    val params = Bundle()

    fun param(key: String, value: String) = apply { params.putString(key, value) }

    /**
     * Boolean, Int and Long keep their types; any other value is stored as its toString(). For
     * example, put("n", 2.5) stores the string "2.5", and a null value is stored as a null string.
     */
    fun put(key: String, value: Any?) = apply {
        when (value) {
            is Boolean -> params.putBoolean(key, value)
            is Int -> params.putInt(key, value)
            is Long -> params.putLong(key, value)
            else -> params.putString(key, value?.toString())
        }
    }

    fun addParameter(key: String, value: String) = param(key, value)
}

/** Sends analytics events to Firebase Analytics, only while the user consents to tracking. */
class SendAnalyticsEventUseCase(private val legalDataSource: LegalDataSource) {
    fun execute(event: AnalyticsEvent) {
        if (legalDataSource.isTrackingEnabled()) {
            FirebaseAnalytics.getInstance(legalDataSource.context).logEvent(event.name, event.params)
        }
    }

    fun logEvent(event: AnalyticsEvent) = execute(event)

    /** The app went on with its start in the background (update worker scheduled). */
    fun logAppBackground() = execute(AnalyticsEvent("app_background"))
}
