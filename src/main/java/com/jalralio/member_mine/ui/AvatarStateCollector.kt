/*
 * Reacts to avatar refresh signals: each emitted Boolean first hides the loading indicator, and
 * only a true value with an existing local avatar file goes further. In that case it schedules a
 * profile reload, loads the file into the avatar image with a memory cache, and then deletes the
 * file.
 */
package com.jalralio.member_mine.ui

import app.image.ImageLoader
import com.obrovan.base.media.imageloader.CacheType
import com.obrovan.base.util.utils.FileUtil
import java.io.File
import kotlinx.coroutines.flow.FlowCollector

internal class AvatarStateCollector(
    private val fragment: MemberMineFragment
) : FlowCollector<Boolean> {

    companion object {
        fun refreshAvatar(fragment: MemberMineFragment) {
            fragment.viewModel.loadMyInfo("update_avatar")
        }
    }

    override suspend fun emit(value: Boolean) {
        onAvatarStateChanged(value)
    }

    private fun onAvatarStateChanged(changed: Boolean) {
        fragment.binding?.progressLoading?.hide()

        // A false signal still hides the loader above; it only skips the image update.
        if (!changed) {
            return
        }

        val path = fragment.avatarPath ?: return
        if (!File(path).exists()) return

        // Reload the profile shortly after the new avatar has been applied
        fragment.binding?.root?.postDelayed({
            refreshAvatar(fragment)
        }, 500)

        ImageLoader.loadUrlOptions(
            fragment.binding?.ivMePhoto,
            path,
            cacheType = CacheType.MEM
        )
        FileUtil.deleteFile(path)
    }
}
