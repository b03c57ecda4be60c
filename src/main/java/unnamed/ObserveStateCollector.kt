/*
 * Feeds view states into a ViewStateCollector for the fragment only while the lifecycle is at
 * least STARTED; collection stops below STARTED and restarts on return.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import com.briratia.hau.service.ui.base.fragment.BaseStatefulFragment
import kotlinx.coroutines.flow.Flow

/**
 * Suspends until the flow completes or the caller is cancelled.
 */
internal suspend inline fun ObserveStateCollector(
    observableStateFlow: Flow<ViewState>,
    lifecycle: Lifecycle,
    fragment: BaseStatefulFragment<*>
) = observableStateFlow.flowWithLifecycle(
    lifecycle = lifecycle,
    minActiveState = Lifecycle.State.STARTED
).collect(ViewStateCollector(fragment))
