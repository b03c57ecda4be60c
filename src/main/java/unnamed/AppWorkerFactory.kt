/*
 * Lets WorkManager build workers that need injected dependencies. AppWorkerFactory looks up a
 * provider by the worker's class name and asks the WorkerCreator it supplies to create the worker.
 */
package unnamed

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import javax.inject.Provider

/** Builds one kind of worker with its dependencies. */
fun interface WorkerCreator {
    fun createWorker(context: Context, params: WorkerParameters): ListenableWorker
}

/**
 * The app's WorkManager factory: builds the workers AppModule registered by class name. For any
 * other class it returns null, so WorkManager builds that worker itself.
 */
class AppWorkerFactory(private val creators: Map<String, Provider<Any>>) : WorkerFactory() {
    /**
     * An unknown class name yields null; a provider whose value is not a WorkerCreator makes the
     * cast throw ClassCastException.
     */
    override fun createWorker(
        appContext: Context,
        workerClassName: String,
        workerParameters: WorkerParameters,
    ): ListenableWorker? = (creators[workerClassName]?.get() as WorkerCreator?)?.createWorker(appContext, workerParameters)
}
