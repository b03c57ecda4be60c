/*
 * Runs a file download as a WorkManager job on the IO dispatcher. doWork reads the URL and
 * destination path from input data and passes them to downloadFile, which fetches through
 * fileDataSourceRemote and hands a successful body to writeResponseBodyToDisk. That method streams
 * the body to disk and reports progress. Every failure returns Result.failure with a message under
 * KEY_FAILURE_MESSAGE instead of throwing.
 */
package com.briratia.hau.service.data.download

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody
import unnamed.FileDataSourceRemote

class DownloadWorker(
    appContext: Context,
    workerParams: WorkerParameters,
    val fileDataSourceRemote: FileDataSourceRemote,
) : CoroutineWorker(appContext, workerParams) {

    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        val url = inputData.getString("KEY_URL")
        val destination = inputData.getString("KEY_DESTINATION_FILE_PATH")
        // Both keys are required, and the message echoes both values so the missing one shows as
        // null.
        if (url == null || destination == null) return@withContext Result.failure(
            workDataOf("KEY_FAILURE_MESSAGE" to "Invalid input data (url = '$url', destination = '$destination')")
        )

        downloadFile(url, destination)
    }

    suspend fun writeResponseBodyToDisk(
        body: ResponseBody,
        path: String,
    ): Result {
        var inputStream: InputStream? = null
        var outputStream: OutputStream? = null
        return try {
            // Missing parent directories are created before the file is opened for writing.
            val file = File(path).apply { parentFile?.mkdirs() }
            val data = ByteArray(4096)

            val max: Long = body.contentLength()
            // Example: with max 8192, after one full 4096-byte read total is 4096 and progress is
            // 50.
            var total = 0.0f

            inputStream = body.source().inputStream()
            outputStream = FileOutputStream(file)

            var count: Int
            while (inputStream.read(data).also { count = it } != -1) {
                outputStream.write(data, 0, count)
                total += count
                // Progress is reported as a percentage of the expected content length, when it is known
                val progress = (total / max * 100).roundToInt()
                if (max > 0) setProgress(workDataOf("KEY_PROGRESS" to progress))
            }
            outputStream.flush()
            Result.success()
        } catch (e: IOException) {
            Result.failure(
                workDataOf("KEY_FAILURE_MESSAGE" to e.toString())
            )
        } finally {
            // Each stream is closed whether the copy succeeded or threw, and is still null if the
            // failure came before it was opened.
            inputStream?.close()
            outputStream?.close()
        }
    }

    private suspend fun downloadFile(url: String, destination: String): Result {
        return try {
            val resource = fileDataSourceRemote.download(url)
            val body = resource.body()
            if (resource.isSuccessful && body != null) {
                writeResponseBodyToDisk(body, destination)
            } else {
                Result.failure(workDataOf("KEY_FAILURE_MESSAGE" to resource.errorBody()?.string().orEmpty()))
            }
        } catch (e: Exception) {
            Result.failure(workDataOf("KEY_FAILURE_MESSAGE" to "Could not download data due to:\n ${e.message}"))
        }
    }

}
