/*
 * Registers both outcomes of a video permission request: granted joins or switches to the video
 * seat, and denied shows the rationale dialog.
 */
package com.jalralio.feature.live.game.ui

import app.permission2.PermissionCallbacks

/**
 * 视频权限请求器
 */
class VideoPermissionRequester(
    private val position: Int,
    private val fragment: LiveGameVideoFrameFragment
) {
    fun requestVideoPermission(callbacks: PermissionCallbacks) {
        callbacks.onGranted(VideoMicJoinCallback(position, fragment)::joinVideoMic)
        callbacks.onDenied(PermissionRationaleCallback(fragment)::showPermissionRationale)
    }
}
