package live.repo

import text.isNullOrEmpty

internal suspend fun exitLiveRoomImLeave(exitRtcChannel: Boolean, repo: LiveRoomRepoImpl) {
    // Token renewal is skipped when no channel id is set.
    if (exitRtcChannel && !repo.getCurrentChannelId().isNullOrEmpty()) {
            repo.rtcDataSource.renewToken(repo.getCurrentChannelId())
        }
}
