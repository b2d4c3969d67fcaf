package live.repo

import text.isNullOrEmpty

internal suspend fun exitLiveRoomImLeave(exitRtcChannel: Boolean, repo: LiveRoomRepoImpl) {
    // The RTC channel is left only when a channel id is set.
    if (exitRtcChannel && !repo.currentChannelId.isNullOrEmpty()) {
            repo.rtcDataSource.leaveChannel(repo.currentChannelId)
        }
}
