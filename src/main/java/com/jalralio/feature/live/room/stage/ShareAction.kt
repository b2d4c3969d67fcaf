/*
 * Shows a share dialog for the given list, but only while the fragment is alive and added.
 */
package com.jalralio.feature.live.room.stage

import app.util2.AppUtils
import app.res.primary.PermissionModule

class ShareAction(private val fragment: LiveRoomGuestFragment) : (List<String>) -> Unit {

    override fun invoke(it: List<String>) {
        showShareDialog(it)
    }

    private fun showShareDialog(it: List<String>) {
        // requireContext throws on a fragment that is not attached, and this check keeps that call
        // from being reached on a detached fragment.
        if (AppUtils.isFragmentAlive(fragment) && fragment.isAdded) {
            PermissionModule.getLogger().showDialog(
                fragment.requireContext(),
                it
            )
        }
    }

}
