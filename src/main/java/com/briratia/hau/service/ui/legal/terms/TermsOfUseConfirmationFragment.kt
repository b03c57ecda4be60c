/*
 * Lets the user accept or decline the terms of use, and opens the terms and privacy content from
 * links inside the description text. Clicks on the two buttons go to the view model's
 * updateAcceptance, and taps on the links send navigation events through the same view model. When
 * the view is created, the screen state is reset from the stored settings. The fragment ends its
 * activity once the view model reports Finished.
 */
package com.briratia.hau.service.ui.legal.terms

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.briratia.hau.service.R
import dagger.hilt.android.AndroidEntryPoint
import unnamed.FragmentTermsOfUseBinding
import unnamed.ScreenFragment
import unnamed.appendClickable

/**
 * Fragment that is used when the user has to review and accept terms or conditions.
 *
 *
 * It renders the associated text with links to the terms of use and privacy content.
 */
@AndroidEntryPoint
class TermsOfUseConfirmationFragment : Hilt_TermsOfUseConfirmationFragment(), ScreenFragment {

    /**
     * Scoped to this fragment and also returned as the stateHolder, so both state changes and link
     * events go through this one instance.
     */
    private val viewModel: TermsOfUseViewModel by viewModels()

    lateinit var binding: FragmentTermsOfUseBinding

    override val stateHolder get() = viewModel

    override fun shouldHandleState(state: TermsOfUseViewModel.State): Boolean {
        // Only Finished is handled here; every other state returns false.
        when (state) {
            // Finished closes the whole hosting activity; if the fragment is not attached,
            // activity is null and nothing is closed.
            TermsOfUseViewModel.State.Finished -> activity?.finish()
            else -> return false
        }
        return true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Passing false leaves the root unattached, because the fragment system adds the returned
        // view to the container itself.
        binding = FragmentTermsOfUseBinding.inflate(inflater, container, false)

        binding.acceptButton.setOnClickListener { viewModel.updateAcceptance(true) }
        binding.declineButton.setOnClickListener { viewModel.updateAcceptance(false) }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // check if user has accepted the terms of use
        // and update the state accordingly
        viewModel.state.value = if (viewModel.settings.isAccepted()) {
            // Chosen when the settings report an earlier acceptance; otherwise the state is
            // Pending, which is also the holder's initial value.
            TermsOfUseViewModel.State.Accepted
        } else {
            TermsOfUseViewModel.State.Pending
        }

        // Joins five string parts, where parts 2 and 4 become links that open the terms content
        // and the privacy content.
        binding.description.text = SpannableStringBuilder()
            .append(getString(R.string.terms_of_use_label_description_1))
            .appendClickable(
                getString(R.string.terms_of_use_label_description_2),
                object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        viewModel.send(TermsOfUseViewModel.Event.ToContent)
                    }
                }
            )
            .append(getString(R.string.terms_of_use_label_description_3))
            .appendClickable(
                getString(R.string.terms_of_use_label_description_4),
                object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        viewModel.send(TermsOfUseViewModel.Event.ToPrivacy)
                    }
                }
            )
            .append(getString(R.string.terms_of_use_label_description_5))
        // Without this movement method the ClickableSpan links in the description would not react
        // to taps.
        binding.description.movementMethod = LinkMovementMethod.getInstance()
    }
}
