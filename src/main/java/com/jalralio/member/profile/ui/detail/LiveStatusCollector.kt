/*
 * Forwards each live status, null included, to bindLiveStatus, leaving all rendering choices to
 * the activity.
 */
package com.jalralio.member.profile.ui.detail

import com.obrovan.data.member_info.bean.LiveStatus
import kotlinx.coroutines.flow.FlowCollector

class LiveStatusCollector(private val activity: MemberDetailActivity) : FlowCollector<LiveStatus?> {
    override suspend fun emit(value: LiveStatus?) {
        activity.bindLiveStatus(value)
    }
}
