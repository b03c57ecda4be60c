package com.briratia.hau.service.ui.legal.tracking

import javax.inject.Inject
import unnamed.BaseViewModel
import unnamed.TrackingConsentStore

/**
 * Holds the store of the user's decision whether tracking is allowed or not.
 */
class TrackingViewModel @Inject constructor(
    val consentStore: TrackingConsentStore,
) : BaseViewModel()
