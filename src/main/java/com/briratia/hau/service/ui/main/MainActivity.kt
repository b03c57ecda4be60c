/*
 * Hosts the navigation graph, wires it to the action bar, the bottom navigation and the router,
 * and turns view model events into dialogs or navigation. The content view must be set before the
 * nav host fragment is looked up, because navController comes from that fragment and
 * getNavController depends on it. Events are collected through launchDurableOnStart: info events
 * show a dialog, navigation events go to mainRouter, and any other event is logged. Each onResume
 * starts an encryption key upsert on the view model's scope and logs a failure instead of letting
 * it propagate.
 */
package com.briratia.hau.service.ui.main

import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupActionBarWithNavController
import androidx.navigation.ui.setupWithNavController
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.briratia.hau.service.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import unnamed.ActivityMainBinding
import unnamed.GeneratedComponentActivity
import unnamed.IMainRouter
import unnamed.InfoDialogEvent
import unnamed.Logger
import unnamed.MainFragmentLifecycleCallbacks
import unnamed.NavigationHandler
import unnamed.NavigationDestinationListener
import unnamed.SharedState
import unnamed.launchDurableOnStart
import unnamed.showInfoWithOk

/**
 * Main entry point for the flow, hosting all other fragments.
 */
@AndroidEntryPoint
class MainActivity :
    GeneratedComponentActivity() {

    /*
    * Binding for the main view.
    * */
    lateinit var binding: ActivityMainBinding

    /*
    * Configuration for the actionbar.
    **/
    private lateinit var appBarConfiguration: AppBarConfiguration

    /*
    * Handle routing to other screens.
    * */
    @Inject
    lateinit var mainRouter: IMainRouter

    /*
    * The ViewModel for the main screen.
    * */
    private val viewModel: MainViewModel by viewModels()

    private lateinit var navController: NavController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // This applies to the whole app and keeps the light theme whatever the system setting is.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)

        navController = (supportFragmentManager.findFragmentById(R.id.nav_host_container) as NavHostFragment).navController

        // Destinations in this set are treated as top level, so the action bar shows no Up arrow
        // on the splash or profile overview screens.
        val toplevelDestinations =
            setOf(
                R.id.splash_fragment,
                R.id.profile_fragment_overview
            )

        appBarConfiguration = AppBarConfiguration(toplevelDestinations)

        // The action bar is linked to the graph even though it is hidden just below, so titles and
        // the Up state still track the current destination.
        setupActionBarWithNavController(getNavController(), appBarConfiguration)

        supportActionBar?.hide()

        val bottomNavigationView = binding.homeBottomNavigation
        // Choosing a tab navigates to the destination whose id matches the menu item id, and the
        // selected tab follows the current destination.
        bottomNavigationView.setupWithNavController(getNavController())

        getNavController().addOnDestinationChangedListener(NavigationDestinationListener)

        // Passing true registers the callbacks recursively, so fragments nested inside other
        // fragments are reported too.
        supportFragmentManager.registerFragmentLifecycleCallbacks(MainFragmentLifecycleCallbacks(this), true)
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)
        // The router is attached in onCreate, before event collection starts on start, so
        // navigation events reach a router that is already attached.
        mainRouter.attach(this)
        launchDurableOnStart {
            viewModel.eventFlow.collect { event ->
                when (event) {
                    is InfoDialogEvent -> this@MainActivity.showInfoWithOk(event)
                    is NavigationHandler.NavigationEvent -> mainRouter.navigate(event)
                    else -> Logger.error(null, "Unhandled navigation event: ${event.javaClass.simpleName}")
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        val mainViewModel = viewModel
        // viewModelScope outlives configuration changes, so a pending upsert is not cancelled when
        // the activity is recreated.
        mainViewModel.viewModelScope.launch {
            try {
                mainViewModel.repository.upsertEncryptionKey()
            } catch (e: Exception) {
                Logger.error(e, "Failed upsertEncryptionKey")
            }
        }
    }

    fun getNavController(): NavController {
        return navController
    }

    override fun onSupportNavigateUp(): Boolean {
        // navigateUp returns false when there is nothing left to go up to.
        return getNavController().navigateUp()
    }

    companion object {
        @JvmField
        var instance: SharedState? = null
    }
}
