/*
 * Runs the RTC leave, IM page save, server leave and leave analytics at the same time in the given
 * scope and waits for all four. The first three check their own flags, but tracking always runs.
 * awaitAll rethrows the first failure.
 */
package live.repo

import com.obrovan.data.live.bean.LiveRoom
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

internal suspend fun exitLiveRoomScope(scope: CoroutineScope, exitRtcChannel: Boolean, repo: LiveRoomRepoImpl, exitIm: Boolean, room: LiveRoom?, exitServerApi: Boolean, closeSession: Boolean, reason: String): List<Unit> {
    return awaitAll(
        scope.async { exitLiveRoomImLeave(exitRtcChannel, repo) },
        scope.async { exitLiveRoomChatLeave(exitIm, repo, room) },
        scope.async { exitLiveRoomServer(exitServerApi, room, closeSession, repo) },
        scope.async { leaveRoomTrack(room, exitIm, exitServerApi, exitRtcChannel, reason) }
    )
}
