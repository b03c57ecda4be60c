/*
 * Navigation support around MainActivity: a router interface for its navigation events, a base
 * that keeps the fragment manager and controller, and logging of destination changes and of the
 * back stack. The references are weak, so a handler can outlive the activity without keeping those
 * objects reachable.
 */
package unnamed

import androidx.fragment.app.FragmentManager
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import com.briratia.hau.service.ui.main.MainActivity
import java.lang.ref.WeakReference

/** The router MainActivity hands its view model's navigation events to. */
interface IMainRouter {
    fun attach(mainActivity: MainActivity)

    fun navigate(event: NavigationEventBase)
}

/** Holds the activity's fragment manager and navigation controller for a router, weakly. */
abstract class EventHandler {
    @JvmField
    var fragmentManagerRef: WeakReference<FragmentManager>? = null

    @JvmField
    var navControllerRef: WeakReference<NavController>? = null

    fun getNavController(): NavController? = navControllerRef?.get()

    /** Pops the current screen; on the stack's first screen Back leaves the app: the activity closes. */
    fun navigateBack(): Boolean {
        // A controller that was collected or never set gives false, and nothing is popped.
        val navController = getNavController() ?: return false
        if (navController.previousBackStackEntry != null) return navController.popBackStack()
        // No previous entry means this is the first screen, so the activity of the primary
        // navigation fragment finishes, and false is returned even then.
        fragmentManagerRef?.get()?.primaryNavigationFragment?.activity?.finish()
        return false
    }
}

/** Text of a navigation controller's position, for the log. */
object NavControllerBackStack {
    /**
     * Example: with no previous entry it reads "current: Login (login), previous: null", with each
     * destination shown as its display name followed by its label.
     */
    @JvmStatic
    fun describe(navController: NavController): String =
        "current: ${navController.currentDestination?.describe()}, previous: ${navController.previousBackStackEntry?.destination?.describe()}"

    private fun NavDestination.describe() = "$displayName ($label)"
}

/** Writes each change of destination to the log. */
object NavigationDestinationListener : NavController.OnDestinationChangedListener {
    override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: android.os.Bundle?) {
        Logger.debug(null, "Navigated to ${destination.displayName}")
    }
}

/** What outlives a MainActivity instance (the profile tab's back handling). */
interface SharedState
