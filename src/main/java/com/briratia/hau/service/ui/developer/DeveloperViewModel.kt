/*
 * Loads the firmware chunk list once, when the view model is created, keeps only the chunks
 * already downloaded, and publishes them through a replaying shared flow. It also exposes the
 * preference objects and the mocks preference's flow.
 */
package com.briratia.hau.service.ui.developer

import com.briratia.hau.service.cloud.firmware.dto.Chunk
import unnamed.AlwaysFlashEnabledPreference
import unnamed.BaseViewModel
import unnamed.FirmwareRepository
import unnamed.InvalidTypeshieldEnabledPreference
import unnamed.LogApplianceUseCase
import unnamed.MocksEnabledPreference
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

/**
 * Properties of the settings inside the developer mode screen
 */
class DeveloperViewModel(
    private val cloudRepository: LogApplianceUseCase,
    val mocksEnabledPreference: MocksEnabledPreference,
    val alwaysFlashEnabledPreference: AlwaysFlashEnabledPreference,
    val invalidTypeshieldEnabledPreference: InvalidTypeshieldEnabledPreference,
    private val firmwareRepository: FirmwareRepository
) : BaseViewModel() {
    /**
     * `replay = 1` keeps the latest list, so a collector that subscribes later, such as a
     * recreated view, still receives it.
     */
    private val chunksFlow = MutableSharedFlow<List<Chunk>>(replay = 1)
    val chunks: SharedFlow<List<Chunk>> = chunksFlow

    init {
        // Runs on the IO dispatcher, and if getChunks fails nothing is emitted, so collectors
        // never get a list.
        viewModelScope.launch(Dispatchers.IO) {
            firmwareRepository.getChunks()
                .onSuccess { chunks ->
                    val existingChunks = chunks.filter { firmwareRepository.isChunkDownloaded(it) }
                    chunksFlow.emit(existingChunks)
                }
        }
    }

    val mocksEnabled = mocksEnabledPreference.flow
}
