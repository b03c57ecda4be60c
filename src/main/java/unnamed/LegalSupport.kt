/*
 * Supports the legal screens with four pieces: it builds tappable text, carries the tracking
 * screen's one argument through a Bundle, and builds the navigation to that screen with that
 * argument. It also provides two callbacks that settle a pending decline of the terms by setting
 * the terms view model's state.
 */
package unnamed

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.style.ClickableSpan
import androidx.core.os.bundleOf
import androidx.core.text.inSpans
import androidx.navigation.NavArgs
import androidx.navigation.NavDirections
import com.briratia.hau.service.R
import com.briratia.hau.service.ui.legal.terms.TermsOfUseViewModel

/** A legal screen (terms of use, privacy). */
interface ScreenFragment

/** Appends [text] that runs [span] when tapped. */
fun SpannableStringBuilder.appendClickable(text: CharSequence, span: ClickableSpan): SpannableStringBuilder =
    inSpans(span) { append(text) }

/** Arguments of the tracking-info screen: in login-hint mode it only informs, without buttons. */
data class TrackingInfoFragmentArgs(val isLoginHint: Boolean = false) : NavArgs {
    /**
     * Stores isLoginHint under IS_LOGIN_HINT, and fromBundle reads it back under the same key, so
     * the two round-trip.
     */
    fun toBundle(): Bundle = bundleOf(IS_LOGIN_HINT to isLoginHint)

    companion object {
        const val IS_LOGIN_HINT = "isLoginHint"

        // A bundle without the key gives false, the same as the constructor's default.
        @JvmStatic
        fun fromBundle(bundle: Bundle): TrackingInfoFragmentArgs =
            TrackingInfoFragmentArgs(bundle.getBoolean(IS_LOGIN_HINT, false))
    }
}

/**
 * Opens the tracking information: where it can be dismissed (cancelable) it only informs; where it
 * cannot, the user must accept or decline tracking.
 */
open class DialogDirections(cancelable: Boolean) : NavDirections {
    private val args = TrackingInfoFragmentArgs(isLoginHint = cancelable)

    /**
     * Every instance navigates by this one action ID, with the Bundle built afresh from args on
     * each call.
     */
    override fun getActionId(): Int = R.id.action_showTrackingInfo

    override fun getArguments(): Bundle = args.toBundle()
}

/** Opens the tracking information from the legal overview ([isLoginHint]: read only). */
class ShowDialogDirection(isLoginHint: Boolean) : DialogDirections(isLoginHint)

/** Confirms declining the terms of use: the app closes. */
class PositiveCallback(private val viewModel: TermsOfUseViewModel) : () -> Unit {
    /**
     * Implementing () -> Unit lets an instance be passed wherever a function with no arguments is
     * expected.
     */
    override fun invoke() {
        viewModel.state.value = TermsOfUseViewModel.State.Finished
    }
}

/** Takes back declining the terms of use: the terms stay open. */
class NegativeCallback(private val viewModel: TermsOfUseViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.state.value = TermsOfUseViewModel.State.Pending
    }
}
