package unnamed

import com.briratia.hau.service.ui.permission.PermissionViewModel

fun PermissionViewModel.onButtonPermissionsClick() {
    // Counted on every click, before the launch and even if nothing is missing.
    permissionSettings.requestCount.writeValue(permissionSettings.requestCount.readValue() + 1)

    permissionLauncher.launch(permissionChecker.getMissingPermissions().toTypedArray())
}
