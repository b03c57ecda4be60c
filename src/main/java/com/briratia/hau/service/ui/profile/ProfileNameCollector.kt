package com.briratia.hau.service.ui.profile

import com.briratia.hau.service.R
import com.briratia.hau.service.model.ProfileName
import kotlinx.coroutines.flow.FlowCollector

/*
 * Shows each collected profile name in the fragment, falling back to the default name.
 */

class ProfileNameCollector (private val fragment: ProfileOverviewFragment) : FlowCollector<ProfileName> {
    /**
     * This writes to the fragment's binding, so it must only be collected while the view exists.
     */
    override suspend fun emit(profileName: ProfileName) {
        val name = profileName.name

        val view = fragment.binding.profileNameLabel
        // A null name shows the default string.
        view.text = name ?: fragment.getString(R.string.profile_name_default)
    }
}
