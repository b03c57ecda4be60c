/*
 * Collects a fragment's BaseEvent flow and turns each event into UI work. Depending on the event
 * it finishes the activity, routes through the fragment's mainRouter, shows an error or success
 * dialog via ErrorMapper, or shows a toast. Anything else is only logged. The when takes the first
 * branch whose type matches, so an event fitting several types is handled by the earliest one.
 */
package com.briratia.hau.service.ui.base.fragment

import android.widget.Toast
import kotlinx.coroutines.flow.FlowCollector
import unnamed.BaseEvent
import unnamed.ErrorEvent
import unnamed.ErrorMapper
import unnamed.Logger
import unnamed.NavigateEvent
import unnamed.NavigationHandler
import unnamed.SnackEvent
import unnamed.SuccessEvent

class NavigationEventCollector(private val fragment: BaseFragment) : FlowCollector<BaseEvent> {

    override suspend fun emit(event: BaseEvent) {
        val navEvent = event
        when (navEvent) {
            is NavigationHandler.NavigationEvent.CloseScreen ->
                fragment.requireActivity().finish()

            is NavigateEvent ->
                fragment.mainRouter.navigate(navEvent)

            is ErrorEvent -> {
                // An explicit title string wins; otherwise titleRes is resolved through the
                // fragment, which then needs to be attached to a context. The text falls back to
                // messageRes the same way.
                val title = navEvent.title ?: fragment.getString(navEvent.titleRes)
                val text = navEvent.text ?: fragment.getString(navEvent.messageRes)
                val primaryButtonText = navEvent.primaryText
                val secondaryButtonText = navEvent.secondaryText
                val primaryButtonAction = navEvent.primaryAction
                val secondaryButtonAction = navEvent.secondaryAction
                val tertiaryButtonAction = navEvent.tertiaryAction

                // If the fragment has no activity, the dialog is simply not shown. This differs
                // from the CloseScreen and SnackEvent branches, whose require calls throw instead.
                fragment.activity?.also {
                    ErrorMapper.showErrorDialog(
                        activity = it,
                        title = title,
                        text = text,
                        primaryText = primaryButtonText,
                        secondaryText = secondaryButtonText,
                        primaryAction = primaryButtonAction,
                        secondaryAction = secondaryButtonAction,
                        tertiaryAction = tertiaryButtonAction
                    )
                }
            }

            is SuccessEvent -> {
                // Same fallback as for errors: explicit strings first, then the titleRes and
                // messageRes resources.
                val title = navEvent.title ?: fragment.getString(navEvent.titleRes)
                val message = navEvent.text ?: fragment.getString(navEvent.messageRes)
                val primaryButtonText = navEvent.primaryText
                val primaryButtonAction = navEvent.primaryAction
                val closeButton = navEvent.closeButton

                fragment.activity?.also {
                    ErrorMapper.showSuccessDialog(
                        activity = it,
                        title = title,
                        text = message,
                        primaryText = primaryButtonText,
                        primaryAction = primaryButtonAction,
                        closeButton = closeButton
                    )
                }
            }

            is SnackEvent -> {
                // navEvent.duration goes straight into Toast.makeText, so it is expected to hold a
                // Toast length constant such as Toast.LENGTH_SHORT.
                Toast.makeText(fragment.requireContext(), navEvent.text, navEvent.duration).show()
            }

            else -> Logger.d(null, "Unhandled navigation event: ${navEvent::class.java.simpleName}")
        }
    }

}
