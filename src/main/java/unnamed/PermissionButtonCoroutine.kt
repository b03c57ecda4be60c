package unnamed

import com.briratia.hau.service.ui.permission.PermissionViewModel

private fun PermissionViewModel.onButtonPermissionsClick() {
    // Counted on every click, before the launch and even if nothing is missing.
    settings.requestCount.writeValue(settings.requestCount.readValue() + 1)

    permissionLauncher.launch(permissionChecker.getMissingPermissions().toTypedArray())
}
