/*
 * Stores the legal state in shared preferences and derives from it whether the terms are accepted.
 * Acceptance counts only while the stored accepted version equals the latest version, so raising
 * the latest version makes earlier acceptances stop counting. LegalRepository builds the shared
 * LegalVersions and TermsOfUseState. LegalNavigator reads and changes acceptance and consent for
 * the screens, and LegalDataSourceImpl reads the consent.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences
import kotlinx.coroutines.flow.StateFlow

/** Version of the terms of use and privacy policy the user accepted; 0 when none. */
class AcceptedPolicyVersionPreference(preferences: SharedPreferences) :
    PreferenceValue<Int>(preferences, "accepted_policy_version", 0)

/** Version of the terms of use and privacy policy this app ships. */
class LatestPolicyVersionPreference(preferences: SharedPreferences) :
    PreferenceValue<Int>(preferences, "latest_policy_version", LATEST_POLICY_VERSION) {
    companion object {
        const val LATEST_POLICY_VERSION = 1
    }
}

/** The stored legal state: policy versions and the tracking consent (same preferences file). */
class LegalVersions(
    val accepted: AcceptedPolicyVersionPreference,
    val latest: LatestPolicyVersionPreference,
) {
    val tracking = BooleanPreference(accepted.preferences, "tracking_enabled")
}

/** Terms acceptance as the splash screen reads it. */
class TermsOfUseState(private val versions: LegalVersions) {
    /** Accepted only when the accepted version is the latest one. */
    fun getIsAccepted(): Boolean = versions.accepted.readValue() == versions.latest.readValue()
}

class LegalRepository(acceptedVersion: AcceptedPolicyVersionPreference, latestVersion: LatestPolicyVersionPreference) {
    val versions = LegalVersions(acceptedVersion, latestVersion)
    /**
     * termsOfUseState compares the two stored versions. For example, accepted 0 (the default) with
     * latest 1 gives false, and accepted 1 with latest 1 gives true. A latest of 2 would make it
     * false again.
     */
    val termsOfUseState = TermsOfUseState(versions)
}

/** The legal state that analytics depends on. */
interface LegalDataSource {
    fun isTrackingEnabled(): Boolean
    val context: Context
}

class LegalDataSourceImpl(override val context: Context, private val versions: LegalVersions) : LegalDataSource {
    override fun isTrackingEnabled(): Boolean = versions.tracking.readValue()
}

/**
 * What the legal screens read and change: acceptance of the terms of use and the tracking
 * consent.
 */
class LegalNavigator(val preferences: LegalRepository) {
    /** The tracking consent, as it changes. */
    val stateHolder: StateFlow<Boolean> get() = preferences.versions.tracking.flow

    /**
     * isAccepted turns true after setAccepted(true), because that writes the latest version as
     * read at that moment, not the constant, so the two stored values match.
     */
    fun isAccepted(): Boolean = preferences.termsOfUseState.getIsAccepted()

    /** Accepting records the latest version; declining withdraws any acceptance. */
    fun setAccepted(accepted: Boolean) =
        preferences.versions.accepted.writeValue(if (accepted) preferences.versions.latest.readValue() else 0)

    fun setTrackingEnabled(enabled: Boolean) = preferences.versions.tracking(enabled)

    fun setEnabled(enabled: Boolean) = setTrackingEnabled(enabled)
}

/**
 * All four aliases are the same type as LegalNavigator, so a value declared under one name fits
 * wherever another is expected.
 */
typealias ToggleSettings = LegalNavigator
typealias TermsOfUseSettings = LegalNavigator
typealias TrackingConsentStore = LegalNavigator
typealias SessionStore = LegalNavigator
data class ToggleState(val checked: Boolean)
