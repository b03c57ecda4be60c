/*
 * Wraps one SharedPreferences key as a typed value with a StateFlow view. The flow is seeded by
 * reading the key at construction, and init registers a listener built from this instance. Reads
 * pick the getter by the default value's runtime type, and writes pick the setter by the written
 * value's type. Only Int, Long, String and Boolean are handled; other types throw
 * IllegalArgumentException.
 */
package unnamed

import android.content.SharedPreferences
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

open class PreferenceValue<T>(
    val preferences: SharedPreferences,
    val key: String,
    val defaultValue: T,
) {
    val state = MutableStateFlow(readValue())
    val flow: StateFlow<T> get() = state
    val listener = PreferenceValueListener(this)

    init {
        preferences.registerOnSharedPreferenceChangeListener(listener)
    }

    open fun readValue(): T {
        return when (defaultValue) {
            is Int -> preferences.getInt(key, defaultValue) as T
            is Long -> preferences.getLong(key, defaultValue) as T
            is String -> preferences.getString(key, defaultValue) as T
            is Boolean -> preferences.getBoolean(key, defaultValue) as T
            else -> throw IllegalArgumentException("Unsupported type")
        }
    }

    fun writeValue(value: T) {
        val editor = preferences.edit()

        when (value) {
            is Int -> editor.putInt(key, value)
            is Long -> editor.putLong(key, value)
            is String -> editor.putString(key, value)
            is Boolean -> editor.putBoolean(key, value)
            else -> throw IllegalArgumentException("Unsupported type")
        }

        // apply writes to disk asynchronously, so storage failures are not reported to the caller.
        editor.apply()
    }

    /**
     * Reads storage on each call rather than returning the cached state.
     */
    fun get(): T = readValue()

    fun set(value: T) = writeValue(value)
}
