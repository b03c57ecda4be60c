/*
 * Wires the bottom navigation and Back for the main screen. Selecting a tab navigates there
 * single-top, and this callback, enabled from the start, intercepts Back. On the profile overview,
 * Back selects the home tab, which goes through the same item listener. Elsewhere the callback
 * steps aside and dispatches Back again.
 */
package com.briratia.hau.service.ui.main

import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import com.briratia.hau.service.R
import unnamed.ActivityMainBinding
import unnamed.SharedState

/**
 * Back on the profile tab returns to the Home tab instead of leaving the app; elsewhere Back
 * keeps its usual way (the navigation host pops, or the app closes). A tab replaces the other:
 * it pops up to the graph's root, which stays on the back stack (the splash, the graph's start
 * that the bottom navigation would pop up to, does not).
 */
class MainRouter(
    private val navController: NavController,
    private val binding: ActivityMainBinding,
) : OnBackPressedCallback(true), SharedState {

    init {
        binding.homeBottomNavigation.setOnItemSelectedListener { item ->
            val options = NavOptions.Builder().setLaunchSingleTop(true).setPopUpTo(navController.graph.id, false).build()
            navController.navigate(item.itemId, null, options)
            // Returning true marks the tapped item as selected.
            true
        }
    }

    override fun handleOnBackPressed() {
        if (navController.currentDestination?.id == R.id.profile_fragment_overview) {
            binding.homeBottomNavigation.selectedItemId = R.id.home_graph
        } else {
            val dispatcher = (binding.root.context as ComponentActivity).onBackPressedDispatcher
            // The callback is disabled first so the dispatcher skips it instead of calling it
            // again endlessly, then re-enabled afterwards.
            isEnabled = false
            dispatcher.onBackPressed()
            isEnabled = true
        }
    }
}
