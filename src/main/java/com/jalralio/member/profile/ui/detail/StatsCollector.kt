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
        // A null bean or an id of zero or less hides both family layouts.
        if (value == null || value.id <= 0) {
            activity.getBindingOf(activity).layoutFamily.isVisible = false
            activity.getBindingOf(activity).layoutFamilyEntry.isVisible = false
        } else {
            activity.getBindingOf(activity).layoutFamily.isVisible = true
            activity.getBindingOf(activity).layoutFamilyEntry.isVisible = true
            // 加载头像，并设置圆角
            ImageLoader.load(activity.getBindingOf(activity).imageFamilyAvatar, value.avatarUrl, 0, false, 10.dpToPx())
            // 设置名称和人数
            activity.getBindingOf(activity).textFamilyName.text = value.name
            // The count is shown as a plain number, e.g. 12 shows as "12".
            activity.getBindingOf(activity).textFamilyMemberCount.text = value.memberCount.toString()
            ImageLoader.load(activity.getBindingOf(activity).imageFamilyMedal, value.medalUrl)
            ImageLoader.load(activity.getBindingOf(activity).imageFamilyBackground, value.backgroundUrl)
        }
    }
}
