/*
 * Turns the message flow of the page cache into gift side-effect states in two stages.
 * GiftEffectFlow passes on only messages whose JSON content has msgType GIFT_EFFECT.
 * GiftMessageFlow then parses the gift_side object of each message into a SendGiftSideState and
 * emits it wrapped in SendGift. Each stage wraps the downstream collector, so nothing runs until
 * the returned flow is collected, and every collection collects the upstream again.
 */
package live.sideeffect.data

import app.cache3.PageCache
import app.im.CustomMessage
import com.obrovan.base.util.utils.JsonUtil
import gift.SendGiftSideState
import gift.SendGiftState
import live.sideeffects.sideEffectsFlag
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** 送礼副作用实现 */
class SideEffectRepoImpl(private val imDataSource: PageCache) : SideEffectRepo {
    private val TAG = SideEffectRepoImpl::class.java.simpleName
    override suspend fun loadSideEffects(): Flow<SendGiftState?> {
        val giftMessageFlow = imDataSource.aliases
        return GiftMessageFlow(GiftEffectFlow(giftMessageFlow))
    }

    /** 只放行 msgType 为 GIFT_EFFECT 的消息 */
    class GiftEffectFlow(@JvmField val upstream: Flow<CustomMessage>) : Flow<CustomMessage> {
        private class GiftEffectCollector(@JvmField val collector: FlowCollector<CustomMessage>) :
            FlowCollector<CustomMessage> {
            override suspend fun emit(value: CustomMessage) {
                // If parsing gives null, msgType is null and the message is dropped.
                val jsonObject = JsonUtil.toJsonObject(value.content)
                val msgType = jsonObject?.optString("msgType")
                if (msgType == "GIFT_EFFECT") {
                    collector.emit(value)
                }
            }
        }

        override suspend fun collect(collector: FlowCollector<CustomMessage>) =
            upstream.collect(GiftEffectCollector(collector))
    }

    /** 把带 gift_side 的消息转换为送礼状态，其余丢弃 */
    private inner class GiftMessageFlow(@JvmField val upstream: Flow<CustomMessage>) :
        Flow<SendGiftState.SendGift> {
        override suspend fun collect(collector: FlowCollector<SendGiftState.SendGift>) =
            upstream.collect(GiftMessageCollector(collector))

        private inner class GiftMessageCollector(@JvmField val collector: FlowCollector<SendGiftState.SendGift>) :
            FlowCollector<CustomMessage> {
            override suspend fun emit(value: CustomMessage) {
                // The content is parsed again here, once in each stage.
                val jsonObject = JsonUtil.toJsonObject(value.content)
                sideEffectsFlag.debug(
                    TAG,
                    "observeGiftMsg :: new Gift = ${value.content}"
                )
                val giftSideJson = jsonObject?.optJSONObject("gift_side")
                // A message without a gift_side object emits nothing.
                if (giftSideJson == null) {
                    return
                }
                val memberJson = giftSideJson.optJSONObject("member")
                val targetJson = giftSideJson.optJSONObject("target")
                val extraJson = giftSideJson.optJSONObject("extra")
                // When the member, target or extra objects are missing, the fields become empty
                // strings, 0 gold and background level 1.
                val avatarUrl = memberJson?.optString("avatar_url") ?: ""
                val fromNickName = memberJson?.optString("nickname") ?: ""
                val toNickName = targetJson?.optString("nickname") ?: ""
                val giftIconUrl = giftSideJson.optString("icon") ?: ""
                val count = giftSideJson.optInt("count")
                val goldCount = extraJson?.optInt("count") ?: 0
                // The default 1 applies only when extra is absent. If extra exists but has no
                // level, optInt gives 0, so extra {"count":5} yields luckyGoldAdd 5 and
                // luckyGoldBgType 0.
                val bgType = extraJson?.optInt("level") ?: 1
                // The timestamp comes from the message time, not from the JSON.
                val sendGiftSideState = SendGiftSideState(
                    avatarUrl,
                    fromNickName,
                    toNickName,
                    giftIconUrl,
                    count = count,
                    luckyGoldAdd = goldCount,
                    luckyGoldBgType = bgType,
                    timestamp = value.time
                )
                collector.emit(SendGiftState.SendGift(sendGiftSideState))
            }
        }
    }
}
