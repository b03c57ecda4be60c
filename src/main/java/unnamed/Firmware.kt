/*
 * Keeps the phone's firmware in step with the firmware server. FirmwareUpdater first fetches the
 * server's product metadata, then asks FirmwareChecker for chunks not yet on disk, hands them to
 * the download use case and finally removes stale firmware. FirmwareLocalSource keeps the metadata
 * in a JsonPreference, and FirmwareApi and DownloadApi are Retrofit interfaces for the metadata
 * and the files.
 */
package unnamed

import androidx.work.WorkManager
import com.briratia.hau.service.cloud.firmware.dto.Chunk
import com.briratia.hau.service.cloud.firmware.dto.FirmwareMetadata
import com.briratia.hau.service.cloud.firmware.dto.Product
import com.briratia.hau.service.data.appliance.dto.ProductIdentifier
import com.briratia.hau.service.domain.firmware.UpdateWorker
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Streaming
import retrofit2.http.Url

/** The firmware the app knows: product metadata from the firmware server and files on disk. */
interface FirmwareRepository {
    fun clearMetadata()
    fun clearFirmwareDir()
    fun deleteStaleFirmware()
    fun getProducts(): Result<List<Product>, Nothing>
    fun findProduct(productIdentifier: ProductIdentifier): Result<Product, Nothing>
    fun getChunks(): Result<List<Chunk>, Nothing>
    fun collectChunks(products: List<Product>): Result<List<Chunk>, Nothing>
    fun isChunkDownloaded(chunk: Chunk): Boolean
    fun buildFilePath(version: String, filename: String): String
    suspend fun fetchFirmwareMetadataRemote(): Result<List<Product>, ErrorResponse>
    fun storeProducts(products: List<Product>)
}

/** The firmware metadata, stored as JSON in "firmware_preferences". */
class FirmwareLocalSource(private val preference: JsonPreference<FirmwareMetadata>) {
    fun getMetadata(): FirmwareMetadata? = preference.read(FirmwareMetadata::class.java)

    fun storeProducts(products: List<Product>) = preference.write(FirmwareMetadata::class.java, FirmwareMetadata(products))

    /**
     * Clears by writing null under the same class key that getMetadata reads.
     */
    fun clearMetadata() = preference.write(FirmwareMetadata::class.java, null)
}

/** The firmware server: products and their chunks. */
interface FirmwareApi {
    @GET("products")
    suspend fun firmwares(): List<Product>

    @GET("products/{identifier}/chunks")
    suspend fun chunks(@Path("identifier") identifier: String): List<Chunk>
}

/** Downloads a firmware file from the absolute URL the firmware server gives. */
interface DownloadApi {
    /**
     * Streaming keeps Retrofit from reading the whole file into memory; the caller must read and
     * close the body. The Url parameter replaces the base URL.
     */
    @Streaming
    @GET
    suspend fun download(@Url url: String): Response<ResponseBody>
}

typealias LocalFirmwareSource = FirmwareLocalSource
typealias RemoteFirmwareSource = FirmwareApi
typealias FileDataSourceRemote = DownloadApi
typealias FirmwareDownloadScheduler = DownloadFirmwareUseCase

/** Outcome of one chunk download. */
sealed class DownloadResult {
    object Success : DownloadResult()
    class Failure : DownloadResult()
}

/** Finds the firmware chunks that are not on disk yet. */
class FirmwareChecker(private val repository: FirmwareRepository) {
    /**
     * getOrThrow's block returns from findMissingChunks itself, so a failed chunk lookup yields an
     * empty list, which looks the same as nothing missing.
     */
    fun findMissingChunks(): List<Chunk> =
        repository.getChunks().getOrThrow { return emptyList() }.filterNot(repository::isChunkDownloaded)
}

/**
 * Brings the local firmware up to date: reads the firmware server's metadata, downloads the
 * chunks that are missing and deletes firmware of versions no longer offered.
 */
class FirmwareUpdater(
    private val repository: FirmwareRepository,
    private val checker: FirmwareChecker,
    private val downloadScheduler: FirmwareDownloadScheduler,
) {
    /**
     * The fetched metadata is only checked for failure here; the products themselves are not
     * passed on, and the checker reads chunks back through the repository.
     */
    suspend fun execute(): Result<Unit, Unit> {
        val metadata = repository.fetchFirmwareMetadataRemote()
        if (metadata is Result.Failure) {
            // The metadata failure becomes the cause; no download or deletion runs.
            return Result.Failure(message = "Firmware metadata not available.", cause = metadata)
        }
        // Deletion waits until the download call returns and runs whether or not it succeeded; the
        // download outcome is what execute returns.
        val downloads = downloadScheduler(checker.findMissingChunks())
        repository.deleteStaleFirmware()
        return downloads
    }
}

typealias UpdateFirmwareUseCase = FirmwareUpdater
typealias UpdateLatestConfigUseCase = FirmwareUpdater
internal typealias PeriodicMaintenanceUpdateWorker = UpdateWorker

/** Gives the app's start the WorkManager that runs its periodic firmware update. */
class InitializeAppUseCase(val workManager: WorkManager)
