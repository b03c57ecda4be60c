/*
 * Shows the profile overview screen and wires its actions to ProfileViewModel. In onCreate the
 * injected logout contract is registered with the view model as the result callback, and the
 * launcher is stored on the view model so its logout can start it later. onCreateView inflates the
 * binding, hooks the labels up to logout, navigation events and the bug report intent, and
 * registers a back-press router. onViewCreated loads the name in the background and collects the
 * name flow into ProfileNameCollector, which reads the binding, so the binding must already be
 * set.
 */
package com.briratia.hau.service.ui.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.viewModelScope
import com.briratia.hau.service.databinding.FragmentProfileOverviewBinding
import com.briratia.hau.service.ui.main.MainActivity
import com.briratia.hau.service.ui.main.MainRouter
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.LogoutClickCoroutine
import unnamed.LogoutContract

@AndroidEntryPoint
class ProfileOverviewFragment : Hilt_ProfileOverviewFragment() {
    @Inject
    lateinit var logoutContract: LogoutContract

    /**
     * Assigned in onCreateView; ProfileNameCollector reads it, so any access before the view
     * exists throws UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentProfileOverviewBinding

    override val viewModel: ProfileViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This has to run here: registerForActivityResult throws if the fragment has already
        // reached STARTED.
        viewModel.logoutLauncher = registerForActivityResult(logoutContract, viewModel)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentProfileOverviewBinding.inflate(inflater, container, false)

        binding.logoutLabel.setOnClickListener {
            // Logout runs in the view model's scope on the main thread, which launches the logout
            // page; building the logout intent is a suspending call.
            viewModel.viewModelScope.launch {
                LogoutClickCoroutine(viewModel).run()
            }
        }

        binding.legalLabel.setOnClickListener {
            viewModel.send(ProfileViewModel.NavigationEvent.NavigateToLegal)
        }

        binding.bugReportLabel.setOnClickListener {
            viewModel.bugReport.dispatchReportIntent()
        }

        binding.developerLabel.setOnClickListener {
            viewModel.send(ProfileViewModel.NavigationEvent.NavigateToDeveloper)
        }

        // The cast throws ClassCastException if another activity hosts this fragment.
        val activity = requireActivity() as MainActivity
        // The back-press router is created and registered with the activity only once.
        if (MainActivity.instance == null) {
            val router = MainRouter(activity.getNavController(), activity.binding)
            MainActivity.instance = router
            activity.onBackPressedDispatcher.addCallback(router)
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // loadProfileName only sets a MutableStateFlow value, which may be done from any thread.
        viewModel.viewModelScope.launch(Dispatchers.Default) {
            viewModel.loadProfileName()
        }
        val lifecycle = viewLifecycleOwner.lifecycle
        // The view lifecycle's scope is cancelled when the view is destroyed, so the collector
        // never writes into a discarded binding.
        lifecycle.coroutineScope.launch {
            // Collection stops below STARTED and restarts when the view is started again. Because
            // profileName is a StateFlow, each restart delivers the current name at once.
            viewModel.profileName
                .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                .collect(ProfileNameCollector(this@ProfileOverviewFragment))
        }
    }

    /**
     * Every UiState is reported as handled, whatever its value.
     */
    override fun isStateHandled(state: ProfileViewModel.UiState): Boolean {
        return true
    }
}
