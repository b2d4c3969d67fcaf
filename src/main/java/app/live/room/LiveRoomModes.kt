/*
 * Classifies a live room by comparing its mode fields with LiveMode values, grouping them into
 * one-on-one, family, three-seat and relation kinds. It also decides whether an open-live response
 * needs a pulled stream. Several checks are built from others, so changing one set of modes also
 * changes every combined check that calls it.
 */
package app.live.room

import app.route.RouteSelector
import app.core2.decodeText
import com.obrovan.data.live.bean.LiveRoom
import com.obrovan.data.live.constant.LiveMode
import com.obrovan.data.live.datasource.server.response.OpenLiveResponse
import text.isNullOrEmpty

/** 直播间模式判断扩展 */

fun LiveRoom.isOneOnOne(): Boolean =
    mode == LiveMode.LIVE_1V1_VIDEO.value || mode == LiveMode.LIVE_1V1_VOICE.value

fun LiveRoom.isFamilyRoom(): Boolean =
    isFamilyThree() || mode == LiveMode.FAMILY_SIX.value || isUnionOrFamilyHall()

fun LiveRoom.isFamilyThree(): Boolean =
    mode == LiveMode.FAMILY_THREE.value || mode == LiveMode.FAMILY_THREE_LOCKED.value

fun LiveRoom.isUnionOrFamilyHall(): Boolean =
    mode == LiveMode.UNION_HALL.value || mode == LiveMode.FAMILY_HALL.value

fun LiveRoom.isLiveRoom(): Boolean =
    mode == LiveMode.LIVE_ROOM.value

/**
 * Reads liveMode rather than mode, unlike the other checks in this file.
 */
fun LiveRoom.isThreePrivate(): Boolean =
    liveMode == LiveMode.THREE_VIDEO_PRIVATE.value || liveMode == LiveMode.THREE_AUDIO_PRIVATE.value

fun LiveRoom.isThreeMic(): Boolean =
    mode == LiveMode.THREE_VIDEO.value || mode == LiveMode.THREE_5_MIC.value || mode == LiveMode.THREE_7_MIC.value

fun LiveRoom.isThreeMicOrMeeting(): Boolean =
    mode == LiveMode.THREE_VIDEO.value || mode == LiveMode.THREE_5_MIC.value || mode == LiveMode.THREE_7_MIC.value || mode == LiveMode.THREE_MEETING.value

/**
 * Combines the mode-based three-seat and meeting check with the liveMode-based private check.
 */
fun LiveRoom.isThreeOrPrivate(): Boolean =
    isThreeMicOrMeeting() || isThreePrivate()

/** The video room, whose seats can be linked by relations (the VIDEO_ROOM_RELATION_* messages). */
fun LiveRoom.isRelationRoom(): Boolean =
    mode == LiveMode.THREE_VIDEO.value

/** 非私密、会议或 rts 模式下，自己不在直播成员中且有拉流地址时返回 true */
fun OpenLiveResponse.needsPullStream(meId: String, rtsShard: String?): Boolean {
    val selectedRoute = RouteSelector.getInstanceTag(rtsShard?.decodeText())
    if (mode == LiveMode.THREE_VIDEO_PRIVATE.value ||
        mode == LiveMode.THREE_AUDIO_PRIVATE.value ||
        mode == LiveMode.THREE_MEETING.value ||
        selectedRoute == "rts") {
        return false
    }
    // A null member list gives null, which fails the == true test, so hasMic is false. For
    // example, with mode THREE_VIDEO, a route other than "rts", meId not among the members and a
    // pull_url set, the result is true.
    val hasMic = live_members?.any { it.id == meId } == true
    return !hasMic && !rtc_server?.pull_url.isNullOrEmpty()
}
