package call

import com.melnetia.jalralio.R

/** String ids of the 1v1 call screens (their values: res/values/r2-live-other.xml). */
object CallString {
    @JvmField val calling_tip: Int = R.string.calling_tip
    @JvmField val video_call_invite: Int = R.string.video_call_invite
    @JvmField val call_invite: Int = R.string.call_invite
}
