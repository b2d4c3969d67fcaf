/*
 * Shows the family card and its entry for a valid family and hides both otherwise. For a valid
 * family it loads the avatar, medal and background images and fills in the name and member count.
 */
package com.jalralio.member.profile.ui.detail

import androidx.core.view.isVisible
import app.image.ImageLoader
import kotlinx.coroutines.flow.FlowCollector
import app.model2.FamilyInfoBean
import app.util2.dpToPx

/** 监听[FamilyInfoBean]数据更新 */
class StatsCollector(private val activity: MemberDetailActivity) :
    FlowCollector<FamilyInfoBean?> {
    override suspend fun emit(value: FamilyInfoBean?) {
        // A null value or an id of 0 or below counts as no family, e.g. id 0 hides both layouts.
        if (value == null || value.id <= 0) {
            activity.getBinding().layoutFamily.isVisible = false
            activity.getBinding().layoutFamilyEntry.isVisible = false
        } else {
            activity.getBinding().layoutFamily.isVisible = true
            activity.getBinding().layoutFamilyEntry.isVisible = true
            // 加载头像，并设置圆角
            ImageLoader.loadUrl(activity.getBinding().imageFamilyAvatar, value.avatarUrl, 0, false, 10.dpToPx())
            // 设置名称和人数
            activity.getBinding().textFamilyName.text = value.name
            // The count is shown as a plain number, e.g. 25 becomes "25".
            activity.getBinding().textFamilyMemberCount.text = value.memberCount.toString()
            ImageLoader.load(activity.getBinding().imageFamilyMedal, value.medalUrl)
            ImageLoader.load(activity.getBinding().imageFamilyBackground, value.backgroundUrl)
        }
    }
}
