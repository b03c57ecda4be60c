/*
 * Finds the latest firmware version for a connectivity module at an IP address by identifying its
 * product, looking that product up in the firmware repository, and taking the first firmware
 * chunk's version.
 */
package unnamed

import com.briratia.hau.service.cloud.firmware.dto.Chunk
import com.briratia.hau.service.cloud.firmware.dto.isFirmwareChunk
import com.briratia.hau.service.data.appliance.dto.ProductIdentifier

class GetLatestConnectivityModuleFirmwareVersion(
    private val firmwareRepository: FirmwareRepository,
    private val productRepository: IdentifyConnectivityModuleUseCase
) {

    suspend operator fun invoke(ipAddress: String): Result<String, Any> {
        val productIdResult = productRepository(ipAddress)

        if (productIdResult is Result.Failure) {
            // An identification failure is returned as it is, before the firmware repository is
            // consulted.
            return productIdResult
        }

        // A success that holds no value falls back to the undefined product identifier.
        val productId = productIdResult.successValue ?: ProductIdentifier.UNDEFINED

        return firmwareRepository.findProduct(productId) then { product ->
            val chunk = product.chunks.find(Chunk::isFirmwareChunk)

            if (chunk == null) {
                Result.Failure("Product (${product.identifier}) does not contain any firmware chunk.")
            } else {
                Result.Success(chunk.version)
            }
        }
    }

}
