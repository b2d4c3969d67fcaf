/*
 * Shows the permission manager's default denied dialog for permissions that were refused.
 */
package com.jalralio.feature.live.game.ui

import app.res.primary.PermissionModule
import app.util2.AppUtils

/**
 * 权限理由显示回调
 */
class PermissionRationaleCallback(
    private val fragment: LiveGameVideoFrameFragment
) {
    fun showPermissionRationale(permissions: List<String>) {
        // Both checks must pass, because requireContext throws on a fragment that is not attached.
        if (AppUtils.isFragmentAlive(fragment) && fragment.isAdded) {
            PermissionModule.getPermissionManager()
                .showDefaultDeniedDialog(fragment.requireContext(), permissions)
        }
    }
}
