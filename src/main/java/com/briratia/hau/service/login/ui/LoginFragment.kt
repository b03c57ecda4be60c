/*
 * Shows the login screen and turns each UI state from LoginViewModel into view changes or activity
 * launches. In onCreate it registers two activity-result launchers, one for OAuth authorization
 * and one for logout, from injected contracts, and hands this fragment to their result handlers.
 * The sign-in button starts the view model's login, and onStart starts the initial token load.
 * States arrive through the view model exposed as stateHolder and pass to render, which reports
 * every state as handled.
 */
package com.briratia.hau.service.login.ui

import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import com.briratia.hau.service.R
import com.briratia.hau.service.databinding.FragmentLoginBinding
import com.briratia.hau.service.login.ui.LoginViewModel.UiState
import com.briratia.hau.service.ui.base.view.onClick
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import net.openid.appauth.AuthorizationRequest
import unnamed.Logger
import unnamed.LogoutContract
import unnamed.LogoutResultHandler
import unnamed.OAuthContract
import unnamed.OAuthResultHandler
import unnamed.StatefulView
import unnamed.onBrowserMissing

@AndroidEntryPoint
class LoginFragment : Hilt_LoginFragment<LoginViewModel.UiState>(), StatefulView<LoginViewModel.UiState> {

    private lateinit var binding: FragmentLoginBinding

    @Inject
    lateinit var oAuthContract: OAuthContract

    @Inject
    lateinit var logoutContract: LogoutContract
    private lateinit var oAuthLauncher: ActivityResultLauncher<AuthorizationRequest>
    private lateinit var logoutLauncher: ActivityResultLauncher<Intent>
    private val viewModel by viewModels<LoginViewModel>()

    override val stateHolder get() = viewModel

    /**
     * Every state is passed to render, and its answer is returned unchanged.
     */
    override fun shouldHandleState(state: UiState): Boolean = render(state)

    override fun onCreate(savedInstanceState: Bundle?) {
        // Launchers must be registered during creation, so this happens here with the already
        // injected contracts, ahead of super.onCreate.
        oAuthLauncher =
            registerForActivityResult(
                oAuthContract,
                OAuthResultHandler(this)
            )
        logoutLauncher = registerForActivityResult(
            logoutContract,
            LogoutResultHandler(this),
        )
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        binding = FragmentLoginBinding.inflate(inflater, container, false)

        with(binding) {
            // Login runs in the view model's scope, so it keeps running if this view is destroyed
            // before it finishes.
            loginButton.onClick {
                viewModel.viewModelScope.launch { viewModel.login() }
            }
            registerButton.onClick {
                Logger.d("Registration is not yet implemented")
            }
        }

        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // This runs on every start, so coming back to the screen loads the token again and can
        // start login again.
        viewModel.viewModelScope.launch {
            viewModel.initialLoad()
        }
    }

    override fun render(state: UiState): Boolean {

        when (state) {

            // The label is cleared while the progress indicator shows, and the button is disabled
            // so login can't be started twice.
            UiState.Loading -> {
                with(binding) {
                    loginButton.isEnabled = false
                    loginButton.text = ""
                    loginProgress.visibility = View.VISIBLE
                }
            }

            UiState.Idle -> {
                with(binding) {
                    loginProgress.visibility = View.GONE
                    loginButton.isEnabled = true
                    loginButton.text = getString(R.string.login_button_label_sign_in)
                }
            }

            // No view changes here; the Loading look stays while the authorization result is
            // awaited.
            UiState.WaitingForAuth -> Logger.d("Waiting for auth result...")

            is UiState.OAuthRequest -> {
                // If no activity can take the authorization request, the view model and the
                // exception go to onBrowserMissing and nothing is launched.
                try {
                    oAuthLauncher.launch(state.oAuthIntentRequest)
                } catch (e: ActivityNotFoundException) {
                    onBrowserMissing(viewModel, e)
                }
            }

            is UiState.LogoutRequest -> {
                logoutLauncher.launch(state.logoutIntent)
            }
        }

        // Always true, because each UiState case above is handled.
        return true
    }
}
