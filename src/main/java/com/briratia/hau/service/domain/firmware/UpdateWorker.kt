/*
 * Runs the firmware update use case as a WorkManager coroutine job. A Success result from the use
 * case marks the run successful, and every other result marks it failed. A failed result is final,
 * so WorkManager does not retry this run.
 */
package com.briratia.hau.service.domain.firmware

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import unnamed.UpdateFirmwareUseCase

internal class UpdateWorker(
    appContext: Context,
    workerParams: WorkerParameters,
    private val updateFirmwareUseCase: UpdateFirmwareUseCase,
) :
    CoroutineWorker(appContext, workerParams) {

    override suspend fun doWork(): Result {
        val result = updateFirmwareUseCase.execute()

        if (result is unnamed.Result.Success) {
            return Result.success()
        }
        return Result.failure()
    }
}
