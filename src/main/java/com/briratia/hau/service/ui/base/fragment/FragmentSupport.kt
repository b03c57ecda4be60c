package com.briratia.hau.service.ui.base.fragment

import androidx.fragment.app.Fragment

/** A value of the fragment's view, cleared when the view is destroyed. */
fun <T : Any> Fragment.autoCleared() = AutoClearedValue<T>(this)

/** A screen that is reported in the screen-view analytics. */
interface ScreenTracked
