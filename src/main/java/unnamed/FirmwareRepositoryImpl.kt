/*
 * Keeps firmware product metadata in a local source, refreshes it from the remote source, and maps
 * chunks to files under the context's firmware directory. A remote fetch loads products, asks the
 * remote for each product's chunks, and stores the enriched list locally. Product, chunk and file
 * checks all read that stored metadata, so version directories must match chunk versions.
 */
package unnamed

import android.content.ContextWrapper
import com.briratia.hau.service.cloud.firmware.dto.Chunk
import com.briratia.hau.service.cloud.firmware.dto.Product
import com.briratia.hau.service.cloud.firmware.dto.isFirmwareChunk
import com.briratia.hau.service.data.appliance.dto.ProductIdentifier
import java.io.File

class FirmwareRepositoryImpl(
    private val dataSourceLocal: LocalFirmwareSource,
    private val remote: RemoteFirmwareSource,
    private val context: ContextWrapper
) : FirmwareRepository {

    override fun clearMetadata() {
        dataSourceLocal.clearMetadata()
    }

    override fun clearFirmwareDir() {
        context.firmwareDir()?.listFiles()?.forEach {
            it.delete()
        }
    }

    override fun deleteStaleFirmware() {
        // If the chunk lookup fails, the lambda returns from this method and nothing is deleted.
        val availableUseCaseVersions = getChunks().getOrThrow {
            return
        }.map { it.version }

        // Deletes loose files and every directory not named after an available version
        context.firmwareDir()?.listFiles()
            ?.filterNot { !it.isFile && availableUseCaseVersions.contains(it.name) }
            ?.forEach {
                // Bottom-up order deletes a directory's contents before the directory itself.
                it.walkBottomUp().forEach { file -> file.delete() || !file.exists() }
            }
    }

    /**
     * Missing metadata gives an empty success, so deleteStaleFirmware then removes every entry in
     * the firmware directory.
     */
    override fun getProducts() = dataSourceLocal.getMetadata()?.products?.fromList()
        ?: Result.Success(emptyList())

    override fun findProduct(productIdentifier: ProductIdentifier) =
        (dataSourceLocal.getMetadata()?.products?.find { it.identifier == productIdentifier.typeName })
            ?.fromValue() ?: Result.Failure("Product not available for identifier: $productIdentifier")

    override fun getChunks() = getProducts().mapResult(::collectChunks)

    /**
     * Only each product's first firmware chunk is kept; products without one are skipped.
     */
    override fun collectChunks(products: List<Product>) = products.mapNotNullTo(mutableListOf()) { product ->
        product.chunks.firstOrNull { it.isFirmwareChunk() }
    }.fromList()

    /**
     * With no artifacts the filename is empty, so only the version directory's existence is
     * checked.
     */
    override fun isChunkDownloaded(chunk: Chunk): Boolean = File(
        buildFilePath(chunk.version, chunk.artifacts.firstOrNull()?.filename.orEmpty())
    ).exists()

    /**
     * For version "2.1" and filename "a.bin", this gives firmwareDir/2.1/a.bin.
     */
    override fun buildFilePath(version: String, filename: String) =
        "${context.firmwareDir()}${File.separator}$version${File.separator}$filename"

    override suspend fun fetchFirmwareMetadataRemote() =
        remoteCall { remote.firmwares() }.also { result ->
            if (result is Result.Success) {
                // Products are stored only on success, with their chunks added in place.
                dataSourceLocal.storeProducts(result.value.addChunksTo())
            }
        }

    override fun storeProducts(products: List<Product>) = dataSourceLocal.storeProducts(products)

    /**
     * A failed chunk fetch leaves that product's chunks unchanged; the same list is returned.
     */
    private suspend fun List<Product>.addChunksTo() = forEach { product ->
        remoteCall { remote.chunks(product.identifier) }.inspect({ chunks ->
            product.chunks.addAll(chunks)
        }, {})
    }.let { this }
}
