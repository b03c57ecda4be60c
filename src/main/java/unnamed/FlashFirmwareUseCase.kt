/*
 * Flashes firmware for the current product and reports success or failure. invoke asks the product
 * provider for the product, and flashFirmware picks the first firmware chunk and that chunk's
 * first artifact. It builds a file path from them through the firmware repository and passes the
 * path to the appliance repository. After a successful flash it logs module info and the appliance
 * log, then restarts the appliance and clears its cache, in that order. invoke turns every failure
 * into one generic message.
 */
package unnamed

import com.briratia.hau.service.cloud.firmware.dto.Chunk
import com.briratia.hau.service.cloud.firmware.dto.Product
import com.briratia.hau.service.cloud.firmware.dto.isFirmwareChunk
import unnamed.Result.Failure
import unnamed.Result.Success

class FlashFirmwareUseCase(
    private val applianceRepository: ApplianceRepository,
    internal val firmwareRepository: FirmwareRepository,
    internal val productRepository: ProductProvider,
) {

    suspend operator fun invoke(): Result<Unit, Unit> {
        val result = when (val product = productRepository.getProduct()) {
            is Success -> flashFirmware(product.value)
            is Failure -> product
        }
        // Any failure, including a failed flash, is reported as a missing product
        return when (result) {
            is Success -> Success(result.value)
            is Failure -> Failure("No Product available for this CM.")
        }
    }

    suspend fun flashFirmware(product: Product): Result<Unit, Unit> {
        // Chunks that are not firmware chunks are skipped. When several match, only the first is
        // flashed, and only its first artifact.
        val chunk = product.chunks.firstOrNull(Chunk::isFirmwareChunk)
        val artifact = chunk?.artifacts?.firstOrNull()
        if (chunk == null || artifact == null) return Failure("No Artifact available for this CM.")
        Logger.debug(null,
            buildString {
                appendLine("Firmware Update")
                appendLine("-------------------------------------------------------------------------")
                appendLine("Firmware flash details:")
                appendLine("Flashing (${chunk.name} (Version: ${chunk.version}) of type '${chunk.type}'.")
                appendLine("Flashing (${artifact.filename}, ${artifact.contentType}).")
                appendLine("-------------------------------------------------------------------------")
            }
        )

        val path = firmwareRepository.buildFilePath(chunk.version, artifact.filename)
        val result = applianceRepository.flashFirmware(path)
        // Logging and cleanup only happen after a successful flash
        if (result is Success) {
            logConnectivityModuleInfo()
            logApplianceLog()
            // Both logs are fetched before the restart and the cache clear, so they are read
            // before the appliance restarts.
            applianceRepository.restart()
            applianceRepository.clearCache()
        }
        return when (result) {
            is Success -> Success(result.value)
            is Failure -> {
                Logger.error(null, "Flashing firmware failed: $result")
                // The appliance failure is kept as the cause, but invoke replaces it with its own
                // message.
                Failure(cause = result)
            }
        }
    }

    suspend fun logApplianceLog() {
        // A missing log is only logged as an error, and it never turns a successful flash into a
        // failure.
        when (val log = applianceRepository.fetchApplianceLog()) {
            is Success -> Logger.info(null, "Appliance Log: \n" + log.value)
            is Failure -> Logger.error(null, "No appliance log available: $log")
        }
    }

    suspend fun logConnectivityModuleInfo() {
        when (val info = applianceRepository.fetchConnectivityModuleInfo()) {
            is Success -> Logger.info(null, "Connectivity Module: \n" + info.value + "\n")
            is Failure -> Logger.error(null, "No connectivity module info available: $info")
        }
    }
}
