package unnamed

import com.briratia.hau.service.ui.firmware.FirmwareCheckUpdateViewModel

/** The firmware screen's restart button: the stored firmware metadata is read anew and the check runs again. */
suspend fun restartDownload(viewModel: FirmwareCheckUpdateViewModel) {
    // Observers see Waiting before the restart and version check run.
    viewModel.mutableState.emit(FirmwareCheckUpdateViewModel.State.Waiting)
    viewModel.firmwareService.settings.restart()
    viewModel.restartDownload()
}
