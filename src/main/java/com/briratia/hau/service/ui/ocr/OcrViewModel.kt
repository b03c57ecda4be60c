/*
 * Holds the OCR screen's state in a MutableStateFlow that starts as Idle and is exposed read-only
 * as a Flow. Success carries the recognized text, and the internal stateFlow lets module code set
 * states.
 */
package com.briratia.hau.service.ui.ocr

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import unnamed.StatefulViewModel
import unnamed.OcrRepository
import unnamed.UiState

class OcrViewModel(internal val ocrRepository: OcrRepository) : StatefulViewModel<OcrViewModel.State>() {


    internal val stateFlow = MutableStateFlow<State>(State.Idle)
    override val state: Flow<State>
        get() = stateFlow


    sealed class State : UiState {
        object Idle : State()
        object Failed : State()
        class Success(val text: CharSequence) : State()
    }
}
