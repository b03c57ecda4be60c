/*
 * Shows the tracking consent screen either as a plain hint or as a choice. When the isLoginHint
 * argument is true, both buttons are hidden and the screen only informs. Otherwise, accept and
 * decline each write the decision to the view model's consent store and then send TrackingToLogin,
 * which is the same event for both answers.
 */
package com.briratia.hau.service.ui.legal.tracking

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import com.briratia.hau.service.ui.base.view.onClick
import com.briratia.hau.service.ui.legal.terms.TermsOfUseViewModel
import dagger.hilt.android.AndroidEntryPoint
import unnamed.FragmentTrackingBinding
import unnamed.TrackingInfoFragmentArgs

@AndroidEntryPoint
class TrackingInfoFragment : Hilt_TrackingInfoFragment() {

    /**
     * Arguments are read from the navigation graph, and isLoginHint decides which of the two
     * branches below runs.
     */
    private val navArgs by navArgs<TrackingInfoFragmentArgs>()
    override val tracker: TrackingViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // attachToParent is false because the fragment manager adds the returned root view to the
        // container itself.
        val binding = FragmentTrackingBinding.inflate(inflater, container, false)

        if (navArgs.isLoginHint) {
            binding.trackingButtonAccept.isVisible = false
            binding.trackingButtonDecline.isVisible = false
        } else {
            binding.trackingButtonAccept.onClick {
                tracker.consentStore.setTrackingEnabled(true)
                tracker.sendEvent(TermsOfUseViewModel.Event.TrackingToLogin)
            }

            binding.trackingButtonDecline.onClick {
                tracker.consentStore.setTrackingEnabled(false)
                tracker.sendEvent(TermsOfUseViewModel.Event.TrackingToLogin)
            }
        }

        return binding.root
    }
}
