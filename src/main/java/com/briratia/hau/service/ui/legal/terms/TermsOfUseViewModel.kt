/*
 * Holds the terms of use screen state and turns the user's accept or decline choice into a stored
 * setting plus a dialog event. The state starts as Pending, and the confirmation fragment
 * overwrites it from the settings. Each Event carries the navigation directions for a dialog or
 * for one of the content screens.
 */
package com.briratia.hau.service.ui.legal.terms

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import javax.inject.Inject
import com.briratia.hau.service.R
import unnamed.BaseStatefulViewModel
import unnamed.DialogDirections
import unnamed.DialogEvent
import unnamed.NegativeCallback
import unnamed.PositiveCallback
import unnamed.StateHolder
import unnamed.TermsOfUseSettings
import unnamed.ViewEvent
import unnamed.ViewState

class TermsOfUseViewModel @Inject constructor(
    val settings: TermsOfUseSettings
) : BaseStatefulViewModel<TermsOfUseViewModel.State>() {

    override val state: StateHolder<State> = StateHolder(State.Pending)

    /**
     * Updates the acceptance status, and if required triggers a confirmation dialog.
     */
    fun updateAcceptance(isAccepted: Boolean) {
        // Stored before any event is sent, so the answer is already saved whichever dialog then
        // appears.
        settings.setAccepted(isAccepted)

        if (isAccepted) {
            // Each accept creates a new ShowDialog instance, and its dialog cannot be cancelled.
            send(Event.ShowDialog())
        } else {
            // Declining asks for confirmation through a dialog whose two buttons are both bound to
            // this view model.
            send(
                DialogEvent(
                    titleResId = R.string.terms_of_use_dialog_title,
                    descriptionResId = R.string.terms_of_use_dialog_description,
                    positiveButtonLabelId = R.string.terms_of_use_dialog_positive,
                    negativeButtonLabelId = R.string.terms_of_use_dialog_negative,
                    positiveCallback = PositiveCallback(this),
                    negativeCallback = NegativeCallback(this)
                )
            )
        }
    }

    sealed class State : ViewState {
        object Pending : State()
        object Accepted : State()
        object Finished : State()
    }

    sealed class Event(override val directions: NavDirections) : ViewEvent {
        object TrackingToLogin : Event(ActionOnlyNavDirections(R.id.action_trackingToLogin))
        class ShowDialog : Event(DialogDirections(cancelable = false))
        object ToContent : Event(ActionOnlyNavDirections(R.id.action_termsOfUseToTermsOfUseContent))
        object ToPrivacy : Event(ActionOnlyNavDirections(R.id.action_termsOfUseToPrivacyContent))
    }
}
