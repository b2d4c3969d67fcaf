/*
 * Turns each message of the chat room's aliases flow into one AbsControlMsg, chosen by the msgType
 * field of the message's JSON content. A collector therefore sees exactly one control message for
 * every incoming message, and no message is dropped.
 */
package app.level.progress

import app.cache3.PageCache
import com.obrovan.base.util.utils.JsonUtil
import com.obrovan.core.liveroom.repo.bean.AbsControlMsg
import com.obrovan.core.liveroom.repo.bean.BeFriendEffectMsg
import com.obrovan.core.liveroom.repo.bean.WealthLevelEffectMsg
import com.obrovan.core.liveroom.repo.bean.OtherControlMsg
import com.obrovan.data.live.datasource.server.response.RoomMemberBean
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Decodes the room's WEALTH_LEVEL_EFFECT and BE_FRIEND_EFFECT custom messages; any other message
 * becomes an OtherControlMsg.
 */
class LevelEffectRepoImpl(private val mImDataSource: PageCache) : ControlMsgSource {

    override fun observeControlMsgs(): Flow<AbsControlMsg> = mImDataSource.aliases.map { message ->
        val json = JsonUtil.toJSONObject(message.content)
        // When toJSONObject gives null, the safe call yields null and the message becomes an
        // OtherControlMsg, as does any unknown msgType. Missing text fields read as empty strings
        // and missing numbers as 0; only effect_url turns an empty value into null.
        when (json?.optString("msgType")) {
            "WEALTH_LEVEL_EFFECT" -> WealthLevelEffectMsg(
                avatar = json.optString("avatar"),
                nickname = json.optString("nickname"),
                content = json.optString("content"),
                contentBg = json.optString("content_bg"),
                levelIcon = json.optString("level_icon"),
                effectUrl = json.optString("effect_url").ifEmpty { null },
            )
            "BE_FRIEND_EFFECT" -> BeFriendEffectMsg(
                leftMember = JsonUtil.fromJson(json.optString("left_member"), RoomMemberBean::class.java),
                rightMember = JsonUtil.fromJson(json.optString("right_member"), RoomMemberBean::class.java),
                content = json.optString("content"),
                contentBg = json.optString("content_bg"),
                effectId = json.optInt("effect_id"),
                effectDuration = json.optLong("effect_duration"),
            )
            else -> OtherControlMsg()
        }
    }
}
