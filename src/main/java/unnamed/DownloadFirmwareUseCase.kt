/*
 * Downloads firmware chunks in parallel, one background work request per chunk, and folds the
 * outcomes into one result. invoke starts a coroutine per chunk, builds the target path from the
 * chunk's version and artifact filename through the repository, and calls downloadFirmware. That
 * method enqueues a DownloadWorker job that needs a connected network and polls its state until it
 * finishes.
 */
package unnamed

import androidx.work.Constraints
import androidx.work.Data
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.briratia.hau.service.cloud.firmware.dto.Chunk
import com.briratia.hau.service.data.download.DownloadWorker
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay

class DownloadFirmwareUseCase(
    val firmwareRepository: FirmwareRepository,
    val workManager: WorkManager
) {
    /**
     * Suspends until the single enqueued job finishes; only SUCCEEDED counts as success, while
     * FAILED or CANCELLED both become Failure.
     */
    suspend fun downloadFirmware(
        url: String,
        destinationFilePath: String
    ): DownloadResult {
        val inputData = Data.Builder()
            .putString("KEY_URL", url)
            .putString("KEY_DESTINATION_FILE_PATH", destinationFilePath)
            .build()

        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()

        val downloadRequest = OneTimeWorkRequestBuilder<DownloadWorker>()
            .setInputData(inputData)
            .setConstraints(constraints)
            .build()

        workManager.enqueue(listOf(downloadRequest))

        // Polling the work state until the download has finished
        var status: WorkInfo
        // Reads the state every 50 ms until it is SUCCEEDED, FAILED or CANCELLED; a job still
        // waiting for a network keeps the loop running.
        do {
            status = workManager.getWorkInfoById(downloadRequest.id).get()
            delay(50L)
        } while (status.state.isFinished.not())

        Logger.debug(null, "Debug :: UseCase => Download finished in state: ${status.state.name}!")

        return when (status.state) {
            WorkInfo.State.SUCCEEDED -> DownloadResult.Success
            else -> DownloadResult.Failure()
        }
    }

    /**
     * Returns Success only if every chunk downloaded; an empty list also gives Success, since it
     * yields no result that is a failure.
     */
    suspend operator fun invoke(
        chunks: List<Chunk>
    ): Result<Unit, Unit> {
        val deferredResults = ArrayList<Deferred<DownloadResult>>()

        // Starting a download for every chunk
        coroutineScope {
            chunks.forEach {
                deferredResults.add(
                    async(Dispatchers.Default) {
                        // Only the first artifact of a chunk is downloaded; a chunk with none
                        // fails without enqueuing any work.
                        val firmwareArtifact = it.artifacts.firstOrNull()

                        when {
                            firmwareArtifact == null -> DownloadResult.Failure()
                            else -> downloadFirmware(
                                url = firmwareArtifact.downloadUrl,
                                destinationFilePath = firmwareRepository.buildFilePath(
                                    version = it.version,
                                    filename = firmwareArtifact.filename
                                )
                            )
                        }
                    }
                )
            }
        }

        // Awaiting all results to determine if any failure in them is given or not
        val awaitedResults = deferredResults.awaitAll()
        // Example: results Success, Failure, Success give a non-null failedResult, so the whole
        // call fails.
        val failedResult = awaitedResults.firstOrNull { it != DownloadResult.Success }

        return when (failedResult != null) {
            true -> Result.Failure(message = "Failure: Not all downloads were successful!")
            else -> Result.Success(Unit)
        }
    }
}
