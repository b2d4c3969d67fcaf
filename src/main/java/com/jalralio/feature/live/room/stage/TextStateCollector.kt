/*
 * Sets the stage state text each time the user profile flow emits. The profile value itself, even
 * null, is ignored and serves only as a trigger.
 */
package com.jalralio.feature.live.room.stage

import app.i18n.I18nResources
import kotlinx.coroutines.flow.FlowCollector
import app.live.model2.UserProfile
import app.live.stage.StringRes

/**
 * 文本状态收集器
 */
class TextStateCollector(private val fragment: LiveRoomGuestFragment) {

    suspend fun collect() {
        fragment.mRoomViewModel.userProfileFlow().collect(TextStateHandler(fragment))
    }

    /**
     * 文本状态处理器
     */
    private class TextStateHandler(
        private val fragment: LiveRoomGuestFragment
    ) : FlowCollector<UserProfile?> {

        override suspend fun emit(profile: UserProfile?) {
            // When shouldShowStageStateText returns false, the text keeps whatever it showed
            // before and is not cleared.
            if (fragment.mRoomViewModel.shouldShowStageStateText()) {
                fragment.mBinding.stateText.text = I18nResources.getFragmentString(fragment, StringRes.stageStateText)
            }
        }
    }
}
