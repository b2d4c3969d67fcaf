/*
 * Runs the no-album check once the start delay has passed and again each time the activity returns
 * to RESUMED. repeatOnLifecycle cancels the block whenever the page drops below RESUMED, and the
 * call suspends until the activity is destroyed.
 */
package com.jalralio.member.profile.ui.detail

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.delay
import log.Logger
import app.member.info.MemberInfoManager

/**
 * 延迟两秒后，每次页面处于 RESUMED 时检查当前成员的相册，
 * 照片不超过一张时调用 callShowNoAlbumTip
 * */
suspend fun MemberDetailActivity.PhotoLoadCollector() {
    delay(2000)
    repeatOnLifecycle(Lifecycle.State.RESUMED) {
        Logger.get().d(tag, "MemberDetailActivity initViewModel " + " photos size = " + (MemberInfoManager.getCurrentMember()?.photos?.size ?: 0) + " ")
        // The null-or-empty test short-circuits first, so the !! size read is only reached with a
        // non-empty list.
        if (MemberInfoManager.getCurrentMember()?.photos.isNullOrEmpty() || MemberInfoManager.getCurrentMember()?.photos?.size!! <= 1) {
            showNoAlbumTip()
        }
    }
}
