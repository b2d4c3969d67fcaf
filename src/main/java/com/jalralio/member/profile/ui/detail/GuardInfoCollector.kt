/*
 * Fills the guard section of the member detail screen from an emitted guard info, which may be
 * null. The level image and the guard avatar are updated separately. The avatar branch also stores
 * the guard's id in activity.guardTargetId, or an empty string when there is no guard.
 */
package com.jalralio.member.profile.ui.detail

import com.jalralio.feature.foundation.bean.GuardInfoBean
import app.image.ImageLoader
import kotlinx.coroutines.flow.FlowCollector
import live.evaluate.DrawableIds

class GuardInfoCollector(private val activity: MemberDetailActivity) : FlowCollector<GuardInfoBean?> {
    override suspend fun emit(value: GuardInfoBean?) {
        onGuardInfo(value)
    }

    private suspend fun onGuardInfo(guardInfo: GuardInfoBean?) {
        // A null info or an empty level_img leaves the level image view unchanged.
        if (!guardInfo?.level_img.isNullOrEmpty()) {
            ImageLoader.loadImage(activity.getBinding().guardLevelImage, guardInfo?.level_img)
        }
        activity.let {
            // A target with a null or empty id counts as no guard: the default avatar is shown and
            // guardTargetId is reset to empty.
            if (guardInfo?.target != null && !guardInfo.target?.id.isNullOrEmpty()) {
                ImageLoader.loadImage(
                    it.getBinding().guardAvatar,
                    guardInfo.target?.avatar_url,
                    isCircle = true
                )
                it.getBinding().guardAvatar.setBackgroundResource(DrawableIds.guardAvatarBackground)
                activity.guardTargetId = guardInfo.target?.id ?: ""
            } else {
                it.getBinding().guardAvatar.setImageResource(DrawableIds.guardAvatarDefault)
                activity.guardTargetId = ""
            }
        }
    }
}
