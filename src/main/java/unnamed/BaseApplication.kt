/*
 * Application base that owns the singleton component; the manager builds an AppModule from the
 * application context on first request. onCreate injects workerFactory once and points Logger at a
 * logs folder in the app's files directory before calling super. WorkManager reads
 * getWorkManagerConfiguration to obtain that factory.
 */
package unnamed

import android.app.Application
import androidx.work.Configuration
import androidx.work.WorkerFactory
import com.briratia.hau.service.ServiceApplication
import dagger.hilt.android.internal.managers.ApplicationComponentManager
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.hilt.internal.GeneratedComponentManagerHolder
import java.io.File

/**
 * The application base: builds the singleton component (AppModule), lets it inject the worker
 * factory and gives WorkManager its configuration with that factory.
 */
abstract class BaseApplication : Application(), GeneratedComponentManagerHolder, Configuration.Provider {

    /**
     * Filled during onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var workerFactory: WorkerFactory

    private var injected = false

    private val componentManager = ApplicationComponentManager { AppModule(ApplicationContextModule(this)) }

    override fun componentManager(): ApplicationComponentManager = componentManager

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override fun onCreate() {
        // Injected before super.onCreate(), as Hilt does, so that everything started there finds
        // the worker factory.
        if (!injected) {
            injected = true
            (generatedComponent() as AppModule).injectWorkerFactory(this as ServiceApplication)
        }
        // Logging is set up before super.onCreate(), so code started from there can already write
        // to the log.
        Logger.logTo(File(filesDir, "logs").path)
        super.onCreate()
    }

    override fun getWorkManagerConfiguration(): Configuration =
        Configuration.Builder().setWorkerFactory(workerFactory).build()
}
