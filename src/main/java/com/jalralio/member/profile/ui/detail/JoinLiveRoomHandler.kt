/*
 * Click handler that turns the member's live status into a LiveRoom and routes to the
 * join-live-room page, tagged with the profile source, the activity's recommendation id and the
 * followed member.
 */
package com.jalralio.member.profile.ui.detail

import android.view.View
import com.obrovan.data.live.bean.LiveRoom
import com.obrovan.data.member_info.bean.LiveStatus
import ext.getRecomIdFromActivity
import app.router.Router

class JoinLiveRoomHandler(
    private val status: LiveStatus,
    private val activity: MemberDetailActivity,
) : (View) -> Unit {
    override fun invoke(view: View) {
        // Any exception from building the room or navigating is caught and dropped, so a failed
        // tap simply does nothing.
        try {
            status.run {
                // Null or non-numeric ids fall back to 0, e.g. roomId "12a" gives roomId 0.
                val liveRoom = LiveRoom(
                    mode = mode,
                    liveId = liveId?.toLongOrNull() ?: 0L,
                    roomId = roomId?.toLongOrNull() ?: 0L,
                )
                // A missing targetMemberId is sent as an empty string.
                Router.navigateWithParams(
                    "/live/join_live_room",
                    "room" to liveRoom,
                    "source" to "profile",
                    "sensors_prop.recom_id" to getRecomIdFromActivity(
                        activity
                    ),
                    "follow_who" to (activity.targetMemberId ?: ""),
                )
            }
        } catch (e: Exception) {
        }
    }
}
