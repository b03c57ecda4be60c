package com.briratia.hau.service.ui.base.view

import android.view.View

/** Runs [action] on each click of the view. */
inline fun View.onClick(crossinline action: (View) -> Unit) = setOnClickListener { action(it) }
