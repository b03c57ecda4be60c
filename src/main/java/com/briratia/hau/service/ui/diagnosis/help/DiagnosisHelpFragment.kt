/*
 * Shows a help screen with a title and description built from the service-access string, plus an
 * animation chosen by the view model's state. The view model is created lazily, and both its store
 * and its factory are resolved from this fragment through the provider classes. onCreateView
 * inflates the binding and connects the back button to a navigation event. showContent maps each
 * state to a raw animation resource. It uses the lateinit binding, so it must not run before
 * onCreateView.
 */
package com.briratia.hau.service.ui.diagnosis.help

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.createViewModelLazy
import com.briratia.hau.service.R
import com.briratia.hau.service.ui.base.fragment.BaseFragment
import dagger.hilt.android.AndroidEntryPoint
import unnamed.FragmentDiagnosisHelpBinding
import unnamed.NavigationHandler
import unnamed.StateListener

/**
 * Fragment displaying help content for the current appliance.
 * It shows an animation explaining where to find the service access
 * on the appliance.
 */
@AndroidEntryPoint
class DiagnosisHelpFragment : Hilt_DiagnosisHelpFragment(),
    StateListener<DiagnosisHelpViewModel.DiagnosisHelpState> {

    /**
     * Assigned in onCreateView, so reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentDiagnosisHelpBinding

    /**
     * Created on first access and scoped to this fragment; if this fragment supplies no default
     * factory, the factory provider falls back to the fragment's own default factory.
     */
    override val viewModel: DiagnosisHelpViewModel by FragmentOwnerProvider(this).let { ownerProvider ->
        createViewModelLazy(
            DiagnosisHelpViewModel::class,
            ViewModelStoreProvider(ownerProvider),
            ViewModelFactoryProvider(ownerProvider, this)
        )
    }

    /**
     * Shows the help animation matching the given state.
     */
    override fun showContent(state: DiagnosisHelpViewModel.DiagnosisHelpState): Boolean {
        // LoadingState and ErrorState change nothing, so whatever animation is already set stays
        // visible; every branch ends by returning true.
        when (state) {
            DiagnosisHelpViewModel.DiagnosisHelpState.LoadingState -> Unit
            DiagnosisHelpViewModel.DiagnosisHelpState.FindSapState ->
                binding.diagnosisHelpAnimation.setAnimation(R.raw.find_sap)
            DiagnosisHelpViewModel.DiagnosisHelpState.FindSapAdvancedState ->
                binding.diagnosisHelpAnimation.setAnimation(R.raw.find_sap_advanced)
            DiagnosisHelpViewModel.DiagnosisHelpState.FindSapCm006State ->
                binding.diagnosisHelpAnimation.setAnimation(R.raw.find_sap_cm006)
            DiagnosisHelpViewModel.DiagnosisHelpState.FindSapAdvancedCm006State ->
                binding.diagnosisHelpAnimation.setAnimation(R.raw.find_sap_advanced_cm006)
            DiagnosisHelpViewModel.DiagnosisHelpState.BpFindWifiState ->
                binding.diagnosisHelpAnimation.setAnimation(R.raw.bp_find_wifi)
            DiagnosisHelpViewModel.DiagnosisHelpState.BpAdvancedFindWifiState ->
                binding.diagnosisHelpAnimation.setAnimation(R.raw.bp_advanced_find_wifi)
            DiagnosisHelpViewModel.DiagnosisHelpState.BpDoorFindWifiState ->
                binding.diagnosisHelpAnimation.setAnimation(R.raw.bp_door_find_wifi)
            DiagnosisHelpViewModel.DiagnosisHelpState.ErrorState -> Unit
        }
        return true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentDiagnosisHelpBinding.inflate(inflater, container, false)

        // The back press goes to the view model as a NavigateBack event rather than being handled
        // by the fragment.
        binding.diagnosisBackButton.setOnClickListener {
            viewModel.send(NavigationHandler.NavigationEvent.NavigateBack.INSTANCE)
        }

        // This one string is formatted into the title, its content description and the description
        // text.
        val accessPoint = getString(R.string.service_access)

        binding.diagnosisHelpTitle.text = getString(R.string.diagnosis_help_title, accessPoint)
        // The content description uses the description string, not the title string, so
        // accessibility services announce the description wording for the title view.
        binding.diagnosisHelpTitle.contentDescription =
            getString(R.string.diagnosis_help_description, accessPoint)

        binding.diagnosisHelpDescription.text =
            getString(R.string.diagnosis_help_description, accessPoint)

        return binding.root
    }
}
