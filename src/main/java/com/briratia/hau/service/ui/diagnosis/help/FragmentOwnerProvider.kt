/*
 * Function object returning the fragment it wraps, used to resolve view model owners.
 */
package com.briratia.hau.service.ui.diagnosis.help

import androidx.fragment.app.Fragment

class FragmentOwnerProvider(private val fragment: Fragment) : () -> Fragment {

    override fun invoke(): Fragment {
        return fragment
    }
}
