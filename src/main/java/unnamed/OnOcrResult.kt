/*
 * Handles an OCR result. Success saves a prefixed barcode, shows the serial, then navigates back
 * after 1.5 seconds; any other result sets Failed.
 */
package unnamed

import com.briratia.hau.service.ui.ocr.OcrViewModel
import kotlinx.coroutines.delay

internal suspend fun OcrViewModel.onOcrResult(result: Result<String, Unit>) {
    when (result) {
        is Result.Success -> {
            val serialNumber = result.value
            val barcode = "LH_CS_$serialNumber"

            ocrRepository.barcodeStore.save(barcode)
            // Only the displayed serial loses its dots: "12.34" is saved as "LH_CS_12.34" but
            // shown as "1234".
            uiState.value = OcrViewModel.State.Success(serialNumber.replace(".", ""))

            delay(1500)

            navigate(Navigation.Target.Back.Default)
        }

        else -> uiState.value = OcrViewModel.State.Failed
    }
}
