/*
 * Legal overview screen with a toggle switch and labels that lead to a dialog, the terms of use,
 * privacy, imprint and licenses. Clicks on the labels are sent as navigation events to
 * OverviewViewModel, which also serves as the screen's tracker. A click on the toggle writes the
 * new state to the view model's settings. The switch's shown state comes back through the view
 * model's toggleFlow while the view is at least started, so the settings remain the source of the
 * checked state.
 */
package com.briratia.hau.service.ui.legal.overview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.flowWithLifecycle
import com.google.android.material.switchmaterial.SwitchMaterial
import com.briratia.hau.service.databinding.FragmentLegalOverviewBinding
import com.briratia.hau.service.ui.base.fragment.AutoClearedValue
import com.briratia.hau.service.ui.base.fragment.ScreenTracked
import com.briratia.hau.service.ui.legal.overview.OverviewViewModel.OverviewAction.ImprintAction
import com.briratia.hau.service.ui.legal.overview.OverviewViewModel.OverviewAction.PrivacyAction
import com.briratia.hau.service.ui.legal.overview.OverviewViewModel.OverviewAction.ShowDialogAction
import com.briratia.hau.service.ui.legal.overview.OverviewViewModel.OverviewAction.TermsOfUseAction
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import unnamed.NavigationHandler
import unnamed.ToggleState

@AndroidEntryPoint
class LegalOverviewFragment : Hilt_LegalOverviewFragment(), ScreenTracked {

    private val viewModel: OverviewViewModel by viewModels()

    override val tracker: OverviewViewModel get() = viewModel

    private var binding: FragmentLegalOverviewBinding by AutoClearedValue(this)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentLegalOverviewBinding.inflate(
            inflater, container, false
        )

        // Must come after the binding assignment, since every listener is attached through
        // binding.
        setListeners()

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val owner = viewLifecycleOwner
        val toggleFlow = tracker.toggleFlow
        val lifecycle = owner.lifecycle
        // Runs on the view lifecycle's scope, and flowWithLifecycle stops collection below STARTED
        // and restarts it on return, so updates reach only a visible view.
        lifecycle.coroutineScope.launch {
            toggleFlow
                .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                .collect { viewState: ToggleState ->
                    binding.toggleSwitch.isChecked = viewState.checked
                }
        }
    }

    private fun setListeners() {
        binding.run {
            // A switch flips its own checked state before its click listener runs, so isChecked
            // here is already the new value to store.
            toggleSwitch.setOnClickListener {
                (it as SwitchMaterial).also { btn ->
                    tracker.settings.setEnabled(btn.isChecked)
                }
            }
            showDialogLabel.setOnClickListener{
                // ShowDialogAction is a class, so each click sends a fresh instance; the other
                // actions are shared objects.
                tracker.send(ShowDialogAction())
            }

            termsOfUseLabel.setOnClickListener{
                tracker.send(TermsOfUseAction)
            }

            privacyLabel.setOnClickListener{
                tracker.send(PrivacyAction)
            }

            imprintLabel.setOnClickListener{
                tracker.send(ImprintAction)
            }

            licensesLabel.setOnClickListener {
                tracker.send(NavigationHandler.NavigationEvent.OpenLicenses.INSTANCE)
            }
        }
    }
}
