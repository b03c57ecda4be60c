/*
 * Pieces the diagnosis screens share: a fragment base whose shouldHandleState answers through
 * render, a color lookup, the serial screen's navigation events and a listener contract.
 * ViewModelFragment gives baseViewModel to BaseStatefulFragment as its stateHolder.
 */
package unnamed

import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.briratia.hau.service.R
import com.briratia.hau.service.ui.base.fragment.BaseStatefulFragment
import com.briratia.hau.service.ui.diagnosis.serial.DiagnosisSerialViewModel


/** A screen whose view model is [currentViewModel] and that renders its states in [render]. */
abstract class ViewModelFragment : BaseStatefulFragment<ViewState>() {
    abstract val baseViewModel: StateViewModel<*>

    abstract val currentViewModel: StateViewModel<*>

    abstract fun render(state: UiState): Boolean

    /**
     * The cast is unchecked: baseViewModel is taken to hold ViewState states, whatever its
     * declared type argument.
     */
    @Suppress("UNCHECKED_CAST")
    override val stateHolder: StatefulViewModel<ViewState>
        get() = baseViewModel as StatefulViewModel<ViewState>

    /**
     * The Boolean from render goes back unchanged as the handled flag.
     */
    override fun shouldHandleState(state: ViewState): Boolean = render(state)
}

/**
 * requireContext throws IllegalStateException when the fragment is not attached, so call this only
 * while it is.
 */
fun Fragment.compatColor(@ColorRes id: Int): Int = ContextCompat.getColor(requireContext(), id)

/** Where the serial screen leads besides its check. */
object DiagnosisNavigation {
    object Event {
        /** Back from the serial screen. */
        val Back: NavigationEventBase get() = NavigationHandler.NavigationEvent.NavigateBack.INSTANCE

        /** The entry beside the serial field: scan the serial number from the type plate. */
        val SerialInfo: NavigationEventBase get() = DiagnosisSerialViewModel.ScanNavigation.ToSerialScan
    }
}

/** A screen that shows each state of its view model; true when the state was shown. */
interface StateListener<S> {
    fun showContent(state: S): Boolean
}

/** The view model a screen observes. */
typealias ViewModelContract = StatefulViewModel<*>

/** Base of the app's Glide configuration. */
