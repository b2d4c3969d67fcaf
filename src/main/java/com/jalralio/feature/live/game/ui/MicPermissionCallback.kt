/*
 * Handles a mic permission result by asking the fragment to apply for the seat at seatIndex, only
 * when permission is granted and requestType is not 1.
 */
package com.jalralio.feature.live.game.ui

internal class MicPermissionCallback(
    private val requestType: Int,
    private val fragment: LiveGameVideoFrameFragment,
    private val seatIndex: Int
) {
    fun onPermissionResult(granted: Boolean) {
        if (granted && requestType != 1) {
            fragment.applyMicWithRequestPermission(seatIndex)
        }
    }
}
