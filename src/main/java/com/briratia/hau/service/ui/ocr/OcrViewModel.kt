package com.briratia.hau.service.ui.ocr

import unnamed.BaseViewModel
import unnamed.Flow
import unnamed.Flows
import unnamed.OcrRepository
import unnamed.UiState

/**
 * Holds the OCR screen state. The state only changes from outside this class.
 */
class OcrViewModel(private val ocrRepository: OcrRepository) : BaseViewModel<OcrViewModel.State>() {


    /**
     * Starts as Idle and is exposed only as Flow<State>.
     */
    private val stateFlow = Flows.mutableStateFlow<State>(State.Idle)
    override val viewStateFlow: Flow<State>
        get() = stateFlow


    sealed class State : UiState {
        object Idle : State()
        object Failed : State()
        class Success(val text: CharSequence) : State()
    }
}
