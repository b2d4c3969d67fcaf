/*
 * Maps server room members into LiveMember, then layers mic skin and bubble state onto them.
 * toMemberState builds the Member2 profile and Mic slot and keeps invite id, roles, mic switch and
 * the raw challenge gift sign string in an extra map. applyBubbleState reads that sign string back
 * from extra, so it expects a member built by toMemberState, and returns a copy with micIcon,
 * micEffect and bubble entries added.
 */
package live.room.mapping

import app.config5.AppConfig
import app.live.model2.LiveMember
import app.live.model2.Member2
import app.live.model2.Mic
import com.obrovan.base.util.utils.JsonUtil
import com.obrovan.data.live.constant.LiveMode
import com.obrovan.data.live.datasource.server.response.ChallengeGiftSign
import com.obrovan.data.live.datasource.server.response.MemberSpecialEffectResponse
import com.obrovan.data.live.datasource.server.response.OpenLiveResponse
import com.obrovan.data.live.datasource.server.response.RoomMemberBean
import text.isNullOrEmpty

fun RoomMemberBean.toMemberState(isSpeaking: Boolean): LiveMember {
    val extra = mutableMapOf<String, Any>()
    extra["inviteId"] = invite_id ?: ""
    // The list holds the non-blank server role, then "matchmaker"; for example, role "host" with
    // is_matchmaker gives [host, matchmaker], and a blank role without it gives an empty list.
    extra["roles"] = mutableListOf<String>().apply {
        role?.let {
            if (!it.isBlank()) {
                add(it)
            }
        }
        if (is_matchmaker) {
            add("matchmaker")
        }
    }
    extra["isEnabledMic"] = is_enabled_mic
    extra["challeng_gift_sign_str"] = challeng_gift_sign_str ?: ""

    // Only a non-empty special_effect JSON string is parsed; a null result leaves every avatar
    // frame field at its empty or zero default.
    val avatarFrame =
        if (!special_effect.isNullOrEmpty()) JsonUtil.fromJson<MemberSpecialEffectResponse>(
            special_effect,
            MemberSpecialEffectResponse::class.java)
        else null

    // The frame SVGA name is set only when hasValidGiftId holds, so gift_id 12 gives
    // avatar_gift_id_12.svga, while a null or non-positive id leaves it empty.
    return LiveMember(
        Member2(
            id = id ?: "",
            avatar = avatar_url ?: "",
            nickname = nickname ?: "",
            gender = sex,
            age = age,
            tall = height,
            wealth = wealth ?: "",
            location = location,
            avatarFrame = avatarFrame?.avatar_frame?.static ?: "",
            avatarFrameGiftSvga = if (avatarFrame?.avatar_frame.hasValidGiftId()) "avatar_gift_id_${avatarFrame?.avatar_frame?.gift_id}.svga" else "",
            avatarFrameId = avatarFrame?.avatar_frame?.gift_id ?: 0,
            avatarFrameDynamic = avatarFrame?.avatar_frame?.dynamic ?: "",
            giftScore = gift_score ?: "",
            isMatchmaker = is_matchmaker,
            isWhite = is_white_cupid == 1,
            micVideoStatus = mic_video_status,
            payMicIcon = pay_mic_icon,
            familyId = family_id ?: "",
            videoGiftImg4 = guard?.video_gift_img_4 ?: "",
            videoGiftId4 = guard?.video_gift_id_4 ?: 0,
            videoGiftImg7 = guard?.video_gift_img_7 ?: "",
            videoGiftId7 = guard?.video_gift_id_7 ?: 0,
            flirtTargetId = guard?.target_id ?: "",
            flirtStatus = ligar_status
        ),
        Mic(
            micId = mic_id,
            micType = mic_type ?: "",
            mute = isMute(),
            isPresenter = isSpeaking
        ),
        extra,
    )
}

fun LiveMember.applyBubbleState(
    liveRoom: OpenLiveResponse,
): LiveMember {
    val newExtra = extra.toMutableMap()

    //麦位皮肤
    val extraSign = extra["challeng_gift_sign_str"].toString()
    val isMute = mic.mute
    val byGiftSign = JsonUtil.fromJson<ChallengeGiftSign>(
        extraSign,
        ChallengeGiftSign::class.java
    )
    val micType = byGiftSign?.challenge_gift_type
    if (!micType.isNullOrEmpty()) {
        // The skin is applied only when goldMicSource maps the sign's gift type to a directory;
        // otherwise micIcon and micEffect keep whatever extra already held.
        AppConfig.getConfig().goldMicSource?.get(micType)?.let { micIconDirectory ->
            newExtra["micIcon"] = (if (isMute) {
                micIconDirectory.mic_close
            } else {
                micIconDirectory.mic_open
            }) ?: ""
            // Audio mics 1 to 3 are stage seats, using video_stage in THREE_AUDIO_PRIVATE mode and
            // audio_stage otherwise; other audio mics use audio_mic, audience_audio uses
            // audience_mic, and any other type gets video_stage.
            newExtra["micEffect"] = when (mic.micType) {
                "audio" -> if (mic.micId == 1 || mic.micId == 2 || mic.micId == 3) {
                    if (liveRoom.mode == LiveMode.THREE_AUDIO_PRIVATE.value) {
                        micIconDirectory.video_stage
                    } else {
                        micIconDirectory.audio_stage
                    }
                } else {
                    micIconDirectory.audio_mic
                }

                "audience_audio" -> micIconDirectory.audience_mic
                else -> micIconDirectory.video_stage
            } ?: ""
        }
    }

    //气泡
    val isShowMemberBubbleOptionOne =
        liveRoom.bubbles_detail?.member_list?.contains(member.userId) ?: false
    // A missing bubbles_detail hides the bubble, turns showRules off and uses full 1.0
    // transparency.
    val isShowMemberBubbleOptionTwo = liveRoom.bubbles_detail?.member_transparency?.let {
        it.contains(member.userId)
    } ?: false
    val memberBubble = LiveMember.BubbleDetail(
        isShow = isShowMemberBubbleOptionOne,
        showRules = isShowMemberBubbleOptionTwo,
        transparency = liveRoom.bubbles_detail?.bubbles_transparency ?: 1.0f
    )
    newExtra["bubble"] = memberBubble
    // Only extra is replaced, and it is a new map, so the receiver's extra stays unchanged.
    return copy(extra = newExtra)
}
