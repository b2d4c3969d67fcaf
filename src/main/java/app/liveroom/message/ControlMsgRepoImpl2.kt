/*
 * Turns the raw custom messages streamed by a PageCache into typed live-room control messages.
 * Each element of the aliases flow has its content parsed as JSON. Friend-level-up effects become
 * LiveFriendLevelUpgradeMsg, and everything else becomes OtherControlMsg. Both branches build an
 * object, so every incoming message yields exactly one output.
 */
package app.liveroom.message

import app.cache3.PageCache
import app.live.di2.LiveFriendLevelFeature
import com.obrovan.base.util.utils.JsonUtil
import com.obrovan.core.liveroom.repo.bean.AbsControlMsg
import com.obrovan.core.liveroom.repo.bean.LiveFriendLevelUpgradeMsg
import com.obrovan.core.liveroom.repo.bean.OtherControlMsg
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.mapNotNull

class ControlMsgRepoImpl2(private val mImDataSource: PageCache) : ControlMsgSource {

    private val tag = ControlMsgRepoImpl2::class.java.simpleName
    override fun observeControlMsg(): Flow<AbsControlMsg> {
        return mImDataSource
            .aliases
            .mapNotNull { customMessage ->
                val json = JsonUtil.toJsonObject(customMessage.content)
                // A null parse result makes the comparison false, so unparseable content falls
                // through to OtherControlMsg.
                if (json?.optString("msgType") == "FRIEND_LEVEL_UP_EFFECT") {
                    LiveFriendLevelFeature.feature.d(tag, "FRIEND_LEVEL_UP_EFFECT live room friend grade update ${customMessage.content}")
                    // With org.json, optInt returns 0 when effect_id is absent.
                    val id = json.optInt("effect_id")
                    val content = json.optString("content")
                    // The acting user comes from "member"; when that object is missing, its URL
                    // and nickname stay null.
                    val avatar = json.optJSONObject("member")
                    val actorAvatarUrl = avatar?.optString("avatar_url")
                    val actorNickname = avatar?.optString("nickname")
                    val target = json.optJSONObject("target")
                    val targetAvatarUrl = target?.optString("avatar_url")
                    val targetNickname = target?.optString("nickname")
                    // Target fields come before actor fields in the argument order.
                    LiveFriendLevelUpgradeMsg(
                        id,
                        content,
                        targetAvatarUrl,
                        targetNickname,
                        actorAvatarUrl,
                        actorNickname
                    )
                } else {
                    OtherControlMsg()
                }
            }
    }
}
