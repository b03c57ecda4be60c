/*
 * Adapts a plain Kotlin function to SerialNumberEditTextView's listener interface by forwarding
 * each SerialNumber to it.
 */
package com.briratia.hau.service.ui.base.view

import unnamed.SerialNumber

class FunctionListener(private val function: (SerialNumber) -> Unit) : SerialNumberEditTextView.OnValueChangedListener {

    override fun onValueChanged(value: SerialNumber) = function(value)
}
