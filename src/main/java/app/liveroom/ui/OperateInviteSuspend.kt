package app.liveroom.ui

import com.obrovan.core.liveroom.repo.bean.InviteConfig
import com.obrovan.data.live.bean.LiveRoom

/**
 * Suspending implementation for operateInvite.
 */
internal suspend fun operateInviteSuspend(
    viewModel: LiveRoomViewModel,
    mode: Int,
    room: LiveRoom,
    config: InviteConfig
) {
    // Mode 0 publishes streams for the single target; any other mode calls operateInvite and passes
    // true for its flag only when mode is 1.
    when (mode) {
        0 -> viewModel.roomRepo.publishStreams(
            room,
            arrayOf(config.targetId),
            config.micId,
            config.free,
            config.status,
            config.simplify,
        )

        else -> viewModel.roomRepo.operateInvite(
            room,
            config.targetId,
            config.micId,
            config.micType,
            config.status,
            mode == 1,
            config.free,
        )
    }
}
