package unnamed

class LogoutUseCase(
    private val authRepository: AuthRepository,
    private val applianceRepository: ApplianceDataRepository,
    private val userRepository: UserRepository
) {
    suspend fun localLogout() {
        applianceRepository.clearAppliance()
        userRepository.clear()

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
}
