/*
 * Lifecycle observer that nulls the wrapped AutoClearedValue once the observed lifecycle is
 * destroyed, so later reads through its delegate throw.
 */
package com.briratia.hau.service.ui.base.fragment

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class ClearOnDestroyObserver<T>(val value: AutoClearedValue<T>) : DefaultLifecycleObserver {
    override fun onDestroy(owner: LifecycleOwner) {
        value.value = null
    }
}
