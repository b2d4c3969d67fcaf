/*
 * Turns instant-message payloads into gift objects for playback, reading from two sources: the
 * page cache's `aliases` flow, and a shared flow that a listener fills while it is registered with
 * the NIM service between `show()` and `hide()`. Both pipelines parse the message content as JSON
 * and pick one of three outputs: a full gift for `GIFT_EFFECT` messages, one simple gift per
 * full-screen effect item, or an empty local gift. The builder methods then fill a `Gift` subtype
 * chosen from flags in `gift_description`.
 */
package com.obrovan.gift_play.giftplay.repo

import app.bean.BeanConfig
import app.cache3.PageCache
import app.im.CustomMessage
import com.google.gson.reflect.TypeToken
import com.obrovan.base.util.utils.JsonUtil
import com.obrovan.core.im.common.enums.ImServiceType
import com.obrovan.core.liveroom.ui.chat.bean.EffectItem
import com.obrovan.gift_play.giftplay.bean.Gift
import com.obrovan.gift_play.giftplay.bean.GiftAvatarRing
import com.obrovan.gift_play.giftplay.bean.GiftFaceTrack
import com.obrovan.gift_play.giftplay.bean.GiftLuckyGold
import com.obrovan.gift_play.giftplay.bean.IMGift
import com.obrovan.gift_play.giftplay.bean.IMGiftSide
import com.obrovan.gift_play.giftplay.bean.SimpleGift
import event.listener.EventCallback
import gift2.GiftProvider
import im.ImManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.transform
import kotlinx.coroutines.launch
import org.json.JSONObject
import playlog.GiftPlayLog

class GiftPlayRepoImpl(private val imDataSource: PageCache) : GiftProvider {
    private val tag = GiftPlayRepoImpl::class.java.simpleName

    /**
     * Built with default arguments, so there is no replay and no extra buffer. A message emitted
     * while nothing collects `getGiftList()` is lost, and `emit` suspends until every current
     * collector takes the message.
     */
    var messageFlow: MutableSharedFlow<CustomMessage> = MutableSharedFlow<CustomMessage>()

    /**
     * One listener instance, so `hide()` removes exactly what `show()` added. Each message gets
     * its own coroutine, so the callback returns at once, but the order in which concurrent
     * messages reach `messageFlow` is not guaranteed.
     */
    val globalMsgListener = object : EventCallback<CustomMessage> {
        override fun onEvent(t: CustomMessage) {
            GiftPlayLog.logger().v(tag, "globalMessage :: type = ${t.type}")

            GlobalScope.launch {
                t.isPinned = true
                messageFlow.emit(t)
            }
        }
    }


    /**
     * If no NIM service is available, no listener is added and `messageFlow` never receives
     * anything.
     */
    override fun show() {
        val imService = ImManager.getServiceByType(ImServiceType.NIM)
        imService?.addMessageListener(globalMsgListener)
    }


    override fun hide() {
        val imService = ImManager.getServiceByType(ImServiceType.NIM)
        imService?.removeMessageListener(globalMsgListener)
    }


    /**
     * Both pipelines buffer the parsed gifts and then hold each item 100 ms before passing it on,
     * which spaces playback. Because of `flowOn`, parsing, buffering and the delay all run on the
     * IO dispatcher.
     */
    override fun getMoreGifts(): Flow<Gift> {
        return imDataSource.aliases
            .transform<CustomMessage, Gift> { message ->
                val animOrderId = message.messageId ?: ""
                val giftJson = JsonUtil.toJsonObject(message.content)
                val effectMap = parseEffectMap(giftJson)
                val effectList = effectMap?.get("full_screen")
                val type = giftJson?.optString("msgType")
                // A gift effect message carries the gift itself; otherwise play each full-screen effect,
                // or fall back to an empty local gift.
                when {
                    // This type check comes first, so a `GIFT_EFFECT` message yields a single gift
                    // even if it also carries full-screen effects.
                    type == "GIFT_EFFECT" -> emit(parseGiftFromJson(animOrderId, giftJson))
                    effectList.isNullOrEmpty() -> emit(createLocalGift(animOrderId))
                    else -> {
                        // One message can produce several gifts, emitted in the order the list
                        // gives.
                        for (effectItem in effectList) {
                            emit(createFullScreenGift(effectItem))
                        }
                    }
                }
            }
            .buffer()
            .onEach { delay(100) }
            .flowOn(Dispatchers.IO)
    }

    /**
     * Uses the same logic as `getMoreGifts`, but it only sees messages that arrive while the
     * listener is registered and this flow is being collected.
     */
    override fun getGiftList(): Flow<Gift> {
        return messageFlow
            .transform<CustomMessage, Gift> { message ->
                val messageId = message.messageId ?: ""
                val giftJson = JsonUtil.toJsonObject(message.content)
                val effectMap = parseEffectMap(giftJson)
                val effectList = effectMap?.get("full_screen")
                val type = giftJson?.optString("msgType")
                GiftPlayLog.logger().v(tag, "observeGiftMsg :: type = $type")
                when {
                    type == "GIFT_EFFECT" -> emit(parseGiftFromJson(messageId, giftJson))
                    effectList.isNullOrEmpty() -> emit(createLocalGift(messageId))
                    else -> {
                        for (effectItem in effectList) {
                            emit(createFullScreenGift(effectItem))
                        }
                    }
                }
            }
            .buffer()
            .onEach { delay(100) }
            .flowOn(Dispatchers.IO)
    }


    /**
     * Returns null when the content is not JSON, when `effect` is missing or empty, or when Gson
     * cannot parse it. Parse exceptions are logged here and do not reach the flow.
     */
    private fun parseEffectMap(giftJson: JSONObject?): Map<String, List<EffectItem>>? {
        return try {
            val typeEffectList =
                object : TypeToken<Map<String, List<EffectItem>>>() {}.type
            // `effect` is read as a string and parsed again as a map from effect kind to items,
            // for example `{"full_screen":[...]}`.
            giftJson?.optString("effect", null)?.takeIf { it.isNotEmpty() }?.let {
                JsonUtil.fromJsonByType(it, typeEffectList)
            }
        } catch (e: Exception) {
            GiftPlayLog.logger().e(tag, "optEffect error = ${e.message}")
            null
        }
    }

    /**
     * Builds the display elements from `elements`, then decodes `gift` and `gift_side` and passes
     * everything to `createGift`. Any `type` other than `image` or `text` is skipped, and a
     * missing int field reads as 0.
     */
    private fun parseGiftFromJson(animOrderId: String?, giftJson: JSONObject?): Gift {
        val giftJsonObject = giftJson?.optJSONObject("gift")
        val gift2Json = giftJson?.optJSONObject("gift_side")
        val elementsJson = giftJson?.optJSONArray("elements")
        GiftPlayLog.logger().v(tag, "getGiftFromIMJson :: elementsJson = $elementsJson")
        val arrayList = ArrayList<BeanConfig>()
        if (elementsJson != null) {
            (0 until elementsJson.length()).forEach { index ->
                val elementJsonObject = elementsJson.getJSONObject(index)
                val type = elementJsonObject.optString("type")
                val key = elementJsonObject.optString("key")
                val value = elementJsonObject.optString("value")
                val textColor = elementJsonObject.optString("textColor")
                val textSize = elementJsonObject.optInt("textSize")
                val textAlign = elementJsonObject.optString("textAlign")
                val width = elementJsonObject.optInt("width")
                val height = elementJsonObject.optInt("height")
                val isCircle = elementJsonObject.optBoolean("is_circle")


                if (type == "image") {
                    // The image size and shape are stored in the generic `BeanConfig` fields:
                    // width goes in `mode`, height in `priority` and `is_circle` in `enabled`.
                    val flagConfig = BeanConfig.FlagConfig().apply {
                        this.name = key
                        this.value = value
                        this.mode = width
                        this.priority = height
                        this.enabled = isCircle
                    }
                    arrayList.add(flagConfig)
                }
                if (type == "text") {
                    // Text styling is stored the same way: colour goes in `title`, alignment in
                    // `url` and size in `position`.
                    val textConfig = BeanConfig.TextConfig().apply {
                        this.name = key
                        this.value = value
                        this.title = textColor
                        this.url = textAlign
                        this.position = textSize
                    }
                    arrayList.add(textConfig)
                }
            }
        }
        val imGift = JsonUtil.fromJson(giftJsonObject?.toString(), IMGift::class.java)
        val imGiftSide = JsonUtil.fromJson(gift2Json?.toString(), IMGiftSide::class.java)
        // Keep only the first element for each key.
        var list = arrayList.distinctBy { it.name }
        return createGift(animOrderId, imGift, imGiftSide, list)
    }

    /**
     * Checks run in a fixed order, face first, then avatar frame, then lottery, so a gift flagged
     * for several kinds takes the first match. Only the plain `Gift` branch receives `elements`;
     * the subtypes are filled with null elements.
     */
    private fun createGift(
        messageId: String?,
        imGift: IMGift?,
        imGiftSide: IMGiftSide?,
        elements: List<BeanConfig>
    ): Gift {
        if (imGift == null) {
            return createLocalGift(messageId)
        }
        return when {
            isFaceGift(imGift) -> createFaceTrackGift(messageId, imGift, imGiftSide)
            isAvatarFrameGift(imGift) -> createAvatarRingGift(messageId, imGift, imGiftSide)
            isLotteryGift(imGift) -> createLuckyGoldGift(messageId, imGift, imGiftSide)
            else -> return fillGift(messageId, imGift, imGiftSide, Gift(), elements)
        }
    }

    /**
     * Produces a gift with id 0 that carries only the message id, and every other field keeps its
     * default.
     */
    private fun createLocalGift(messageId: String?): Gift {
        return Gift().apply {
            id = 0
            localUUid = messageId
        }
    }


    /**
     * Mutates and returns the instance it is given. The subtype builders cast the result back to
     * the type they passed in. A missing id becomes 0 and a missing description message becomes an
     * empty string.
     */
    private fun fillGift(
        messageId: String?,
        imGift: IMGift,
        imGiftSide: IMGiftSide?,
        gift: Gift,
        elements: List<BeanConfig>? = null
    ): Gift {
        return gift.apply {
            id = imGift.id ?: 0
            name = imGift.name
            effect_url = imGift.effect_url
            senderId = imGiftSide?.member?.id
            receiverId = imGiftSide?.target?.id
            message = imGift.gift_description?.get("message") ?: ""
            localUUid = messageId
            price = imGift.price
            this.elements = elements
        }
    }

    /**
     * True only when the flag value is exactly "1". For example, `{"lottery_gift":"0"}` or a
     * missing key gives false.
     */
    private fun isLotteryGift(imGift: IMGift): Boolean {
        return imGift.gift_description?.containsKey("lottery_gift") == true &&
                imGift.gift_description?.get("lottery_gift") ?: "" == "1"
    }

    private fun createLuckyGoldGift(
        messageId: String?,
        imGift: IMGift,
        imGiftSide: IMGiftSide?
    ): Gift {
        // Without `extra`, the count defaults to 0 and the level to 1.
        return (fillGift(messageId, imGift, imGiftSide, GiftLuckyGold()) as GiftLuckyGold).apply {
            count = imGiftSide?.extra?.count ?: 0
            level = imGiftSide?.extra?.level ?: 1
        }
    }

    private fun isFaceGift(imGift: IMGift): Boolean {
        return imGift.gift_description?.containsKey("face_gift") == true &&
                imGift.gift_description?.get("face_gift") ?: "" == "1"
    }

    private fun createFaceTrackGift(
        messageId: String?,
        imGift: IMGift,
        imGiftSide: IMGiftSide?
    ): Gift {
        return (fillGift(messageId, imGift, imGiftSide, GiftFaceTrack()) as GiftFaceTrack).apply {
            // The play time is parsed as milliseconds. For example, "3000" gives 3000, while "3s"
            // or a missing key falls back to 5000.
            showTime = imGift.gift_description?.get("play_show_time")?.toLongOrNull() ?: 5000L
        }
    }

    private fun isAvatarFrameGift(imGift: IMGift): Boolean {
        return imGift.gift_description?.containsKey("avatar_frame_gift") == true &&
                imGift.gift_description?.get("avatar_frame_gift") ?: "" == "1"
    }

    private fun createAvatarRingGift(
        messageId: String?,
        imGift: IMGift,
        imGiftSide: IMGiftSide?
    ): Gift {
        // The ring shows the receiver's avatar, taken from `target` and not from `member`.
        return (fillGift(messageId, imGift, imGiftSide, GiftAvatarRing()) as GiftAvatarRing).apply {
            avatarUrl = imGiftSide?.target?.avatar_url
            titleTip = imGift.gift_description?.get("title_tip") ?: ""
        }
    }


    /**
     * Image elements carry only key and value, with no size or circle flag. Text elements carry no
     * size. The result has the effect item's id and no message id, sender or receiver.
     */
    private fun createFullScreenGift(
        effectItem: EffectItem,
    ): SimpleGift {
        GiftPlayLog.logger().v(tag, "createFullScreenGift :: effectItem = $effectItem")
        val elements = ArrayList<BeanConfig>()
        effectItem.optElements().forEach {
            if (it.type == "image") {
                val flagConfig = BeanConfig.FlagConfig().apply {
                    this.name = it.key
                    this.value = it.value
                }
                elements.add(flagConfig)
            }
            if (it.type == "text") {
                val textConfig = BeanConfig.TextConfig().apply {
                    this.name = it.key
                    this.value = it.value
                    this.title = it.textColor
                    this.url = it.textAlign
                }
                elements.add(textConfig)
            }
        }
        return SimpleGift().apply {
            id = effectItem.id
            this.elements = elements
        }
    }
}
