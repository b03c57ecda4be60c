/*
 * Watches the activity's window layout, picks a folding feature from each update, skips repeats
 * and hands each new one to the folding view host with an animated relayout. LayoutStateFlowMapper
 * wraps the source flow and collects it through LayoutStateMapCollector, which forwards at most
 * one feature per update. distinctUntilChanged then drops a feature equal to the previous one
 * before LayoutStateCollector applies it. invoke suspends for as long as the source flow keeps
 * emitting.
 */
package unnamed

import android.app.Activity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged

class LayoutStateCallbackCoroutine(private val observer: FoldingFeatureObserver,
                                   private val activity: Activity) {
    suspend operator fun invoke() {
        val flow = observer.windowInfoTracker.windowLayoutInfo(activity)
        LayoutStateFlowMapper(flow, observer).distinctUntilChanged().collect(LayoutStateCollector(observer))
    }

    class LayoutStateCollector(private val observer: FoldingFeatureObserver): FlowCollector<FoldingFeature> {
        override suspend fun emit(newLayoutState: FoldingFeature) {
            // With no listener set, the feature is dropped and not kept for later.
            val host = observer.onFoldingFeatureChangeListener ?: return

            // Any host that is not a FoldingViewHost throws ClassCastException here.
            val view = (host as FoldingViewHost).view
            val parent = view
            view.foldingFeature = newLayoutState

            // Start animating layout changes with a delayed transition.
            val transition = FoldTransition().apply {
                duration = 300
                interpolator = createInterpolator(0.2f, 0f, 0f, 1f)
            }
            // The transition begins before requestLayout, so the relayout that follows is the
            // change that gets animated.
            TransitionManager.beginDelayedTransition(parent, transition)
            parent.requestLayout()
        }
    }
    class LayoutStateFlowMapper(private val source: Flow<WindowLayoutInfo>,
                                private val observer: FoldingFeatureObserver):
        Flow<FoldingFeature> {
        override suspend fun collect(layoutStateCollector: FlowCollector<FoldingFeature>) {
            source.collect(LayoutStateMapCollector(layoutStateCollector, observer))
        }
        class LayoutStateMapCollector(private val layoutStateCollector: FlowCollector<FoldingFeature>, private val  observer: FoldingFeatureObserver) :
            FlowCollector<WindowLayoutInfo> {
            override suspend fun emit(windowLayoutInfo: WindowLayoutInfo) {
                val displayFeatures = windowLayoutInfo.displayFeatures
                var found: FoldingFeature? = null
                // Only the first folding feature counts. An update without one emits nothing, so
                // the view keeps its last feature.
                for (displayFeature in displayFeatures) {
                    if (displayFeature is FoldingFeature){
                        found = displayFeature
                        break
                    }
                }
                found?.let {
                    layoutStateCollector.emit(it)
                }

            }

        }

    }

}
