/*
 * Counts each button press, then requests whichever permissions are still missing.
 */
package unnamed

import com.briratia.hau.service.ui.permission.PermissionViewModel

fun PermissionViewModel.onButtonPermissionsClick() {
    requestCounter.requestCount.writeValue(requestCounter.requestCount.readValue() + 1)

    permissionLauncher.launch(permissionChecker.getMissingPermissions().toTypedArray())
}
