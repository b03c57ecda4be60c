package unnamed

import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequestBuilder
import com.briratia.hau.service.ui.splash.SplashViewModel
import java.util.Calendar
import java.util.concurrent.TimeUnit

class SplashInitCoroutine(
    private val viewModel: SplashViewModel
) {
    suspend operator fun invoke() {
        /**
         * Configure and schedule a periodic update worker whose first run
         * is delayed until the next midnight.
         *
         * The request is tagged for identification and enqueued through WorkManager as unique
         * work under its tag, so later starts keep the one already scheduled.
         */
        val workManagerInitializer = viewModel.workManagerInitializer

        // Adding a day before zeroing the time gives the next local midnight, so the delay is
        // always positive; at 22:30 it is 5,400,000 ms.
        val calendar = Calendar.getInstance().apply {
            add(Calendar.DAY_OF_MONTH, 1) // Next day
            set(Calendar.HOUR_OF_DAY, 0)  // 00:00
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }

        // Calculate initial delay in milliseconds
        val initialDelay = calendar.timeInMillis - System.currentTimeMillis()

        // Only the first run is aimed at midnight; after it, runs repeat about hourly.
        val periodicWorkRequest =
            PeriodicWorkRequestBuilder<PeriodicMaintenanceUpdateWorker>(1, TimeUnit.HOURS)
                .setInitialDelay(initialDelay, TimeUnit.MILLISECONDS)
                .addTag("PERIODIC_UPDATE_TAG")
                .build()

        workManagerInitializer.workManager.enqueueUniquePeriodicWork("PERIODIC_UPDATE_TAG", ExistingPeriodicWorkPolicy.KEEP, periodicWorkRequest)

        viewModel.analytics.logAppBackground()

        /**
         * Determines and emits the next navigation action based on the current application state.
         *
         * The flow checks permission status and terms acceptance in sequence,
         * then lets the view model resolve the startup destination.
         */
        if (!viewModel.settings.getPermissionsEverygranted())
            // Terms of use are checked only once permissions are granted, and the start
            // destination only after both pass.
            viewModel.navigate(
                SplashViewModel.NavigationAction.PermissionNavigation
            )
        else if (!viewModel.sessionStore.preferences.termsOfUseState.getIsAccepted())
            viewModel.navigate(
                SplashViewModel.NavigationAction.TermsOfUseNavigation
            )
        else
            viewModel.resolveStartDestination()
    }
}
