/*
 * Supplies the view model store of whichever owner the provider returns, resolved on each call.
 */
package com.briratia.hau.service.ui.diagnosis.help

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider(
    private val ownerProvider: () -> ViewModelStoreOwner
) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        return ownerProvider().viewModelStore
    }
}
