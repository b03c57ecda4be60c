package com.briratia.hau.service.ui.main

import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback
import androidx.navigation.NavController
import com.briratia.hau.service.R
import unnamed.ActivityMainBinding
import unnamed.SharedState

/**
 * Back on the profile tab returns to the Home tab instead of leaving the app; elsewhere Back
 * keeps its usual way (the navigation host pops, or the app closes).
 */
class MainRouter(
    private val navController: NavController,
    private val binding: ActivityMainBinding,
) : OnBackPressedCallback(true), SharedState {

    override fun handleOnBackPressed() {
        if (navController.currentDestination?.id == R.id.profile_fragment_overview) {
            binding.homeBottomNavigation.selectedItemId = R.id.home_graph
        } else {
            val dispatcher = (binding.root.context as ComponentActivity).onBackPressedDispatcher
            isEnabled = false
            dispatcher.onBackPressed()
            isEnabled = true
        }
    }
}
