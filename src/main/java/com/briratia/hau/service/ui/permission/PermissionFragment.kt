/*
 * Shows the permission screen and registers the multi-permission launcher, handing it to the view
 * model, which is also the result callback. When the view model emits Requesting, the fragment
 * maps each missing permission to whether a rationale should be shown and passes that map back
 * through handleDeniedPermissions.
 */
package com.briratia.hau.service.ui.permission

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import unnamed.FragmentLocationPermissionBinding
import androidx.activity.result.contract.ActivityResultContracts.RequestMultiplePermissions
import com.briratia.hau.service.ui.base.fragment.autoCleared

class PermissionFragment : Hilt_PermissionFragment() {

    private val viewModel: PermissionViewModel by viewModels()
    override val stateHolder get() = viewModel
    private var binding: FragmentLocationPermissionBinding by autoCleared()

    override fun shouldHandleState(state: PermissionViewModel.State): Boolean {
        when (state) {
            is PermissionViewModel.State.Requesting -> {
                val map = LinkedHashMap<String, Boolean>()
                for (element in state.permissions) {
                    // True when the user denied the permission before without asking not to be
                    // asked again; false when it was never asked or was permanently denied.
                    map[element] = shouldShowRequestPermissionRationale(element)
                }
                viewModel.handleDeniedPermissions(map)
                return true
            }
            else -> {
            }
        }
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Done in onCreate because result launchers must be registered before the fragment reaches
        // STARTED; the view model reads this field as lateinit.
        viewModel.permissionLauncher =
            registerForActivityResult(RequestMultiplePermissions(), viewModel)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return FragmentLocationPermissionBinding
            .inflate(inflater, container, false).also {
                binding = it
                // Gives the layout's bindings the view model and ties their updates to this
                // fragment's lifecycle.
                it.viewModel = viewModel
                it.lifecycleOwner = this@PermissionFragment
            }.root
    }
}
