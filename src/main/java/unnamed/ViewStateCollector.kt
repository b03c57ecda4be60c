/*
 * Offers each emitted ViewState to the fragment first and acts only on states it declines. A
 * declined failure is mapped by its error response to an ErrorMapper.showError call or logged if
 * unmapped; any other declined state is only logged.
 */
package unnamed

import com.briratia.hau.service.R
import com.briratia.hau.service.ui.base.fragment.BaseStatefulFragment
import kotlinx.coroutines.flow.FlowCollector

internal class ViewStateCollector(
    private val fragment: BaseStatefulFragment<*>
) : FlowCollector<ViewState> {

    override suspend fun emit(value: ViewState) {
        Logger.debug(null, "${fragment::class.java.simpleName}.handleViewState(): $value")
        // The unchecked cast lets the fragment be asked about any ViewState; a true result means
        // the fragment took the state and nothing more happens here.
        @Suppress("UNCHECKED_CAST")
        if (!(fragment as BaseStatefulFragment<ViewState>).shouldHandleState(value)) {
            if (value is ViewStateFailure) {
                // apply makes failureHandler the implicit receiver, so
                // buttonPositiveActionForFailure below is looked up on it first.
                fragment.failureHandler.apply {
                    Logger.error(null, "Observed general failure: ${value.failure}")
                    // Only UNAUTHORIZED passes a positive-button pair; TIMEOUT and UNKNOWN give
                    // just a title and description, and every other response is logged as
                    // unhandled.
                    when (value.failure.errorResponse) {
                        ErrorResponse.UNAUTHORIZED -> ErrorMapper.showError(
                            target = fragment,
                            errorTitleResId = R.string.error_label_unauthorized,
                            errorDescriptionResId = R.string.error_message_unauthorized,
                            positiveButtonPair = buttonPositiveActionForFailure()
                        )
                        ErrorResponse.TIMEOUT -> ErrorMapper.showError(
                            target = fragment,
                            errorTitleResId = R.string.error_label_network_unavailable,
                            errorDescriptionResId = R.string.error_message_network_unavailable,
                        )
                        ErrorResponse.UNKNOWN -> ErrorMapper.showError(
                            target = fragment,
                            errorTitleResId = R.string.error_label_unknown_error,
                            errorDescriptionResId = R.string.error_message_unknown_error
                        )
                        else -> Logger.error(
                            null,
                            "Unhandled failure: ${value.failure}"
                        )
                    }
                }
            } else {
                // Reached when the fragment declines a state that is not a failure.
                Logger.error(null, "${fragment::class.java.simpleName} cannot handle: $value")
            }
        }
    }
}
