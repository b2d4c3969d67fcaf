/*
 * Routes a permission result for one mic seat: a list holding RECORD_AUDIO goes to
 * PermissionModule's requestModulePermissions, and any other list lets applyForMic proceed with
 * micIndex and seatIndex.
 */
package com.jalralio.feature.live.room.audiomic

import android.Manifest
import app.res.primary.PermissionModule
import app.util2.AppUtils

/**
 * Handler for mic permission request results
 */
class MicPermissionResultHandler(
    private val fragment: AudioMicFragment,
    private val micIndex: Int,
    private val seatIndex: Int
) : (List<String>) -> Unit {

    override fun invoke(permission: List<String>) {
        if (permission.contains(Manifest.permission.RECORD_AUDIO)) {
            // requireContext throws when the fragment is detached, so a dead or unadded fragment
            // is skipped here.
            if (AppUtils.isFragmentAlive(fragment) && fragment.isAdded) {
                PermissionModule.getLogger()
                    .requestModulePermissions(fragment.requireContext(), permission)
            }
        } else {
            fragment.applyForMic(micIndex, seatIndex)
        }
    }
}
