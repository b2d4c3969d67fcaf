/*
 * Binds a member's avatar into UikitAvatarView and picks the tap action by live status. A live
 * member gets the live-status animation, wave and border, and a tap opens the live room. Anyone
 * else gets those hidden, and a tap opens the member detail page. Both click handlers build their
 * route before reporting the click to the analytics helper.
 */
package member

import android.view.View
import com.obrovan.core.uikit.view.avatar.UikitAvatarView
import com.obrovan.data.member_info.bean.LiveStatus
import com.obrovan.data.member_info.bean.MemberBean
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import app.router.Router

fun UikitAvatarView.bindUserAvatar(member: MemberBean) {
    setAvatarVisible(View.VISIBLE)
    member.avatar_url.let {
        loadUrl(it, true)
    }

    val liveStatus = member.live_status
    // A null live_status counts as not live, so the member detail route is used.
    if (liveStatus != null && liveStatus.isLiving()) {
        setLivingStatusSVGAAssets("live_status_light_blue.svga")
        setLivingStatusVisible(View.VISIBLE)
        setWaveVisible(View.VISIBLE)
        setAvatarBorderVisible(View.VISIBLE)
        setOnClickListener { view -> joinLiveRoomOnClick(liveStatus, member, view) }
    } else {
        // INVISIBLE rather than GONE keeps the avatar's layout size the same whether or not the
        // member is live.
        setLivingStatusVisible(View.INVISIBLE)
        setWaveVisible(View.INVISIBLE)
        setAvatarBorderVisible(View.INVISIBLE)
        setOnClickListener { view -> openMemberDetailOnClick(member, view) }
    }
}

@SensorsDataInstrumented
fun joinLiveRoomOnClick(liveStatus: LiveStatus, member: MemberBean, view: View) {
    Router.buildRoute("/live/join_live_room")
        .addParameter("room_id", liveStatus.roomId)
        .addParameter("live_id", liveStatus.liveId)
        .addParameter("mode", liveStatus.mode)
        .addParameter("source", "conversation")
        .addParameter("follow_who", member.id ?: "")
        .addParameter("start_room_ignore_mic", "yes")
        .build()
    SensorsDataAutoTrackHelper.trackViewOnClick(view)
}

@SensorsDataInstrumented
fun openMemberDetailOnClick(member: MemberBean, view: View) {
    Router.buildRoute("/member/member_detail")
        .addParameter("target_id", member.id)
        .addParameter("source", "conversation")
        .build()
    SensorsDataAutoTrackHelper.trackViewOnClick(view)
}
