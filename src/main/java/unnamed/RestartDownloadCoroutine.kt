package unnamed

import com.briratia.hau.service.ui.firmware.FirmwareCheckUpdateViewModel

suspend fun restartDownload(viewModel: FirmwareCheckUpdateViewModel) {
    // Observers see Waiting before the restart and version check run.
    viewModel.stateFlow.emit(FirmwareCheckUpdateViewModel.State.Waiting)
    viewModel.firmwareService.settings.restart()
    viewModel.checkLatestVersion()
}
