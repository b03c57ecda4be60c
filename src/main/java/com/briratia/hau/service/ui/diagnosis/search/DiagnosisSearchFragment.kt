/*
 * Shows a search screen and hands its clicks to DiagnosisSearchViewModel. Three texts are filled
 * in once, each with the same service-access string as a format argument. The search button runs
 * onSearchClicked and the where-to-find text navigates to help. Each onResume launches
 * onResumeSearch, so the view model re-emits Idle whenever the screen comes back. render accepts
 * only the view model's State and draws nothing from it.
 */
package com.briratia.hau.service.ui.diagnosis.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import com.briratia.hau.service.R
import com.briratia.hau.service.databinding.FragmentDiagnosisSearchBinding
import com.briratia.hau.service.ui.base.view.onClick
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.StateViewModel
import unnamed.UiState

@AndroidEntryPoint
internal class DiagnosisSearchFragment : Hilt_DiagnosisSearchFragment() {

    /**
     * Assigned in onCreateView. onViewCreated reads it, which works only because the fragment
     * lifecycle calls onCreateView first.
     */
    private lateinit var binding: FragmentDiagnosisSearchBinding

    private val viewModel by viewModels<DiagnosisSearchViewModel>()
    override val baseViewModel: StateViewModel<*>
        get() = currentViewModel

    override val currentViewModel: DiagnosisSearchViewModel
        get() = viewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return FragmentDiagnosisSearchBinding.inflate(inflater, container, false).also {
            binding = it
            // Read once and reused as the format argument of all three strings, so the wording
            // stays the same everywhere.
            val serviceAccessString = getString(R.string.service_access)
            binding.diagnosisDescription.text = getString(
                R.string.diagnosis_description_search,
                serviceAccessString
            )
            binding.diagnosisServiceAccessLabel.text =
                getString(R.string.diagnosis_service_access_label, serviceAccessString)
            binding.diagnosisWhereToFind.text = getString(
                R.string.diagnosis_service_access_where_to_find,
                serviceAccessString
            )
        }.root
    }

    override fun render(state: UiState): Boolean {
        // A UiState that is not DiagnosisSearchViewModel.State throws ClassCastException here.
        // Otherwise true is always returned.
        state as DiagnosisSearchViewModel.State
        // no rendering
        return true
    }

    override fun onResume() {
        super.onResume()
        // Runs in viewModelScope rather than a fragment-bound scope, so the emit is not cancelled
        // if the fragment is paused or destroyed.
        currentViewModel.viewModelScope.launch(Dispatchers.Default) { currentViewModel.onResumeSearch() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.diagnosisSearchButton.onClick {
            currentViewModel.viewModelScope.launch(Dispatchers.Default) { currentViewModel.onSearchClicked() }
        }
        binding.diagnosisWhereToFind.onClick {
            currentViewModel.navigate(DiagnosisSearchViewModel.NavigationEvent.ToHelp)
        }

    }
}
