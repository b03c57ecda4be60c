/*
 * These aliases add no types; either name refers to the same class.
 */
package com.briratia.hau.service.ui.base

// The view-model base and state types under the package the plate screen names them in.

typealias BaseViewModel = unnamed.BaseViewModel
typealias UiState = unnamed.ViewState
