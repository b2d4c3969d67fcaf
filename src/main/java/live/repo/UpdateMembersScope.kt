/*
 * Launches a coroutine that brings the RTC layer in line with a member list: the local user
 * becomes audience when absent, otherwise is published or joined, then muted to match its mic.
 */
package live.repo

import com.obrovan.data.live.datasource.rtc.bean.RoomRole
import com.obrovan.data.live.datasource.server.response.OpenLiveResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import live.room.mapping.isOwner
import live.room.mapping.toLiveRoom
import app.live.model2.LiveMember

internal fun CoroutineScope.updateMembersScope(
    members: List<LiveMember>,
    repo: LiveRoomRepoImpl,
    response: OpenLiveResponse
) = launch {
    val self = members.firstOrNull {
        it.member.id == repo.getSelfMember().member.id
    }
    val rtc = repo.rtcDataSource
    // The local user is not in the list, so it drops to the audience role.
    if (self == null) {
        rtc.changeRole(RoomRole.AUDIENCE)
    } else {
        // Publishing needs an earlier join; without one, join now with source "update_members".
        if (rtc.isJoinChannelInvoked()) {
            rtc.setPublished(self, response.isOwner(repo.getSelfMember().member.id))
        } else {
            repo.joinRtcChannel(
                response.toLiveRoom(),
                repo.resolveSelfMemberId(response),
                true,
                "update_members",
                response.isOwner(repo.getSelfMember().member.id)
            )
        }
        rtc.mute(self.mic.mute)
    }
}
