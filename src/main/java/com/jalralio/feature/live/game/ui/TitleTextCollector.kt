/*
 * On each self-user profile emission, sets the title to the video frame title string, but only
 * while PK is active; the profile value itself is never read.
 */
package com.jalralio.feature.live.game.ui

import app.i18n.I18nResources
import kotlinx.coroutines.flow.FlowCollector
import app.res.primary.StringIds
import app.live.model2.UserProfile

/**
 * 标题文本收集器
 */
class TitleTextCollector(
    private val fragment: LiveGameVideoFrameFragment
) : FlowCollector<UserProfile> {
    override suspend fun emit(value: UserProfile) {
        if (fragment.mRoomViewModel.isPkActive()) {
            fragment.mBinding.tvTitle.setText(I18nResources.getFragmentString(fragment, StringIds.videoFrameTitle))
        }
    }
}
