/*
 * Passes the enter response's RTC channel id and the local user's ownership to handleRtcOrCdn,
 * then re-emits oldRoom on liveRoomFlow.
 */
package live.repo

import com.obrovan.data.live.bean.EnterRoomExt
import com.obrovan.data.live.bean.LiveRoom
import com.obrovan.data.live.datasource.server.response.OpenLiveResponse
import mapping.isOwner

internal suspend fun enterLegacyJoin(
    repo: LiveRoomRepoImpl, response: OpenLiveResponse?, enterRes: OpenLiveResponse,
    ext: EnterRoomExt?, oldRoom: LiveRoom
) {
    val rtcChannelId = enterRes.rtc_server?.channel_id
    // Ownership is read from response, not enterRes; a null response counts as not owner.
    val isOwner = response != null && response.isOwner(repo.selfMember.member.id)
    repo.handleRtcOrCdn(response, rtcChannelId, "enter_live_room", true, isOwner, ext?.oldRoomId.orEmpty())
    repo.liveRoomFlow.emit(oldRoom)
}
