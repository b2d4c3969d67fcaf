package app.live.stage

import com.melnetia.jalralio.R

/** The texts the stage's member list and seat invites toast after a room action succeeds (string resource ids). */
object VpStateImpl {
    @JvmField val GAG_SUCCESS: Int = R.string.live_stage_gag_success
    @JvmField val KICK_OUT_SUCCESS: Int = R.string.live_stage_kick_out_success
    @JvmField val autoInviteState: Int = R.string.live_stage_auto_invite_sent
}
