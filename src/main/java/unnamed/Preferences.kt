/*
 * Wraps SharedPreferences values for settings and stored objects. The developer switches are
 * BooleanPreference subclasses with fixed keys and a default of false, and calling one writes it.
 * PreferenceValueListener re-reads a PreferenceValue into its state whenever its key changes, so
 * observers follow writes made from anywhere. StringPreference leaves the string conversion to its
 * subclasses, and JsonPreference keeps one object as Moshi JSON under a single key.
 */
package unnamed

import android.content.SharedPreferences
import com.squareup.moshi.Moshi

/** Keeps [PreferenceValue.state] up to date when its key changes in the preferences. */
class PreferenceValueListener<T>(private val value: PreferenceValue<T>) : SharedPreferences.OnSharedPreferenceChangeListener {
    override fun onSharedPreferenceChanged(preferences: SharedPreferences?, key: String?) {
        // Changes to other keys in the same file are ignored, and a null key never matches.
        if (key == value.key) {
            value.state.value = value.readValue()
        }
    }
}

/** A stored switch: `preference(true)` writes it. */
open class BooleanPreference(preferences: SharedPreferences, key: String) : PreferenceValue<Boolean>(preferences, key, false) {
    operator fun invoke(value: Boolean) = writeValue(value)
}

/** Developer switch: the app's data sources run in mock mode. */
class MocksEnabledPreference(preferences: SharedPreferences) : BooleanPreference(preferences, "mocks_enabled")

/** Developer switch: firmware is flashed even when the module is up to date. */
class AlwaysFlashPreference(preferences: SharedPreferences) : BooleanPreference(preferences, "always_flash_enabled")

/** Developer switch: the type plate read from the appliance is treated as invalid. */
class InvalidTypeshieldPreference(preferences: SharedPreferences) : BooleanPreference(preferences, "invalid_typeshield_enabled")

typealias MocksEnabledSetting = MocksEnabledPreference
typealias AlwaysFlashEnabledPreference = AlwaysFlashPreference
typealias InvalidTypeshieldEnabledPreference = InvalidTypeshieldPreference

/** An object stored as a string under [key]; subclasses convert it. */
abstract class StringPreference(
    @JvmField val sharedPreferences: SharedPreferences,
    @JvmField val key: String,
    private val defaultValue: String?,
) {
    abstract fun serialize(obj: Any?): String?

    abstract fun deserialize(s: String?): Any?

    open fun load(): Any? = deserialize(sharedPreferences.getString(key, defaultValue))

    fun save(obj: Any?) {
        // apply() writes to disk asynchronously, so save returns before the write finishes, but a
        // read on the same SharedPreferences sees the new value at once.
        sharedPreferences.edit().putString(key, serialize(obj)).apply()
    }
}

/** An object stored as JSON in the preferences under the key "data". */
class JsonPreference<T>(private val preferences: SharedPreferences, private val moshi: Moshi) {
    /**
     * Returns null when nothing is stored. Malformed JSON makes Moshi throw instead of returning
     * null.
     */
    fun read(type: Class<T>): T? = preferences.getString(KEY, null)?.let { moshi.adapter(type).fromJson(it) }

    fun write(type: Class<T>, value: T?) {
        preferences.edit().apply {
            // Writing null removes the key, so a later read gives null instead of parsing a JSON
            // null.
            if (value == null) remove(KEY) else putString(KEY, moshi.adapter(type).toJson(value))
        }.apply()
    }

    companion object {
        /**
         * Every JsonPreference uses this same key, so two of them on one SharedPreferences file
         * overwrite each other's data.
         */
        private const val KEY = "data"
    }
}
