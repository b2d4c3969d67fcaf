/*
 * Applies each member config by logging it and then showing or hiding two views together, the face
 * authentication layout and its detected icon, based on faceAuthShow.
 */
package com.jalralio.member_mine.ui

import androidx.core.view.isVisible
import log.Logger as LoggerFactory
import kotlinx.coroutines.flow.FlowCollector
import member.model.MemberConfigBean

internal class MemberConfigCollector(
    private val fragment: MemberMineFragment
) : FlowCollector<MemberConfigBean> {

    override suspend fun emit(value: MemberConfigBean) {
        applyMemberConfig(value)
    }

    private fun applyMemberConfig(memberConfig: MemberConfigBean) {
        LoggerFactory.getLogger().d(fragment.TAG, "initViewModel :: memberConfig = $memberConfig")

        // If binding is null, both of these lines do nothing.
        fragment.binding?.layoutAuth?.isVisible = memberConfig.faceAuthShow
        fragment.binding?.ivFaceDetected?.isVisible = memberConfig.faceAuthShow
    }
}
