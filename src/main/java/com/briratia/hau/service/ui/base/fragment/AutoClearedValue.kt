package com.briratia.hau.service.ui.base.fragment

import androidx.fragment.app.Fragment
import kotlin.reflect.KProperty
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Holds a reference to a value that's meant to be cleared when fragment's view is destroyed.
 */
class AutoClearedValue<T : Any?>(val fragment: Fragment) {
    /**
     * Stays null until assigned and again after the view is destroyed; reading it then throws.
     */
    var value: T? = null

    init {
        // Observes the fragment lifecycle because the view lifecycle owner does not exist yet when
        // this delegate is constructed.
        fragment.lifecycle.addObserver(object: DefaultLifecycleObserver {

            override fun onCreate(owner: LifecycleOwner) {
                // after onCreate, sign up on it's view's lifecycle destruction so we can clear value.
                fragment.viewLifecycleOwnerLiveData.observe(fragment) { viewLifecycleOwner ->
                    viewLifecycleOwner?.lifecycle?.addObserver(
                        ClearOnDestroyObserver(this@AutoClearedValue)
                    )
                }
            }
        })
    }

    operator fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        // Fails loudly instead of returning null when read outside the view's lifetime.
        return value ?: throw IllegalStateException("should never call auto-cleared-value get when it might not be available")
    }

    operator fun setValue(thisRef: Fragment, property: KProperty<*>, value: T?) {
        this.value = value
    }
}
