/*
 * Base fragment that logs a screen_view analytics event on every resume, named after the concrete
 * class. On start it attaches the injected navigation handler to the host MainActivity. Once a
 * view exists, it feeds the tracker's event flow into a NavigationEventCollector. Subclasses
 * supply tracker, and mainRouter must be injected before onStart.
 */
package com.briratia.hau.service.ui.base.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.briratia.hau.service.ui.main.MainActivity
import javax.inject.Inject
import unnamed.AnalyticsEvent
import unnamed.BaseViewModel
import unnamed.NavigationHandler
import unnamed.launchDurableOnStart

abstract class BaseFragment : Fragment() {

    @Inject
    lateinit var mainRouter: NavigationHandler

    abstract val tracker: BaseViewModel

    override fun onResume() {
        super.onResume()
        val viewModel = tracker
        val screenClass = javaClass.simpleName
        // Every occurrence of Fragment is removed, not just a suffix: LoginFragment logs
        // screen_name Login.
        val screenName = screenClass.replace("Fragment", "")
        val event = AnalyticsEvent("screen_view")
        event.param("screen_name", screenName)
        event.param("screen_class", screenClass)
        viewModel.analytics.logEvent(event)
    }

    override fun onStart() {
        super.onStart()
        // The cast throws if the hosting activity is not a MainActivity.
        mainRouter.attach(requireActivity() as MainActivity)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewLifecycleOwner.launchDurableOnStart {
            tracker.eventFlow.collect(NavigationEventCollector(this@BaseFragment))
        }
    }

}
