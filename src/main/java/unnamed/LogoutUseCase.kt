package unnamed

import android.content.Intent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LogoutUseCase(
    private val authRepository: AuthRepository,
    private val applianceRepository: ApplianceRepository,
    private val userRepository: UserRepository
) {
    suspend fun localLogout() {
        applianceRepository.clearCache()
        withContext(Dispatchers.IO) { userRepository.clear() }

        val authStatePreferenceKey = authRepository.getAuthStatePreference().key

        val preferences = authRepository.getAuthStatePreference()
        with(preferences.sharedPreferences.edit()) {
            // commit() writes synchronously, so the contains() check below sees the removal. The
            // apply() that follows has no pending change left.
            remove(authStatePreferenceKey).commit()
            apply()
        }

        //this value should be "true" if everything worked as expected
        val preferencesDeleteWasSuccessful = !preferences.sharedPreferences.contains(authStatePreferenceKey)
        Logger.trace("AuthPreferences is deleted: $preferencesDeleteWasSuccessful")
    }

    suspend fun logout() = localLogout()

    /** The end-session request of the identity server, opened in the browser; null if unavailable. */
    suspend fun createLogoutIntent(): Intent? = authRepository.createLogoutRequest()

    /** Success while an auth state is stored, that is while there is a session to end locally. */
    fun handleLogoutFlowResult(): Result<Unit, Unit> =
        if (authRepository.getAuthStatePreference().sharedPreferences.contains(authRepository.getAuthStatePreference().key)) {
            Result.Success(Unit)
        } else {
            Result.Failure("No session stored.")
        }

    /** The app signs in with its own identity server only, never with Firebase. */
    fun isFirebaseAuthenticated(): Result<Unit, Unit> = Result.Failure("Firebase authentication is not used.")
}
