/*
 * Plays queued gift animations one at a time in a full-size effect player child view. enqueue adds
 * a gift and calls playNextGift, which takes the queue head only when nothing is playing and the
 * view is attached. It then plays the gift, downloads its resource and re-queues it, or skips it
 * after a failed retry. Each play ends exactly once, on finish, error or a 15 s timeout; stopPlay
 * clears isPlaying and playNextGift moves on. Download and play each use their own Ref.IntRef
 * counter, so whichever of callback or timeout fires first wins and the later one does nothing.
 */
package com.obrovan.core.uikit.gift

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.widget.FrameLayout
import app.bean.BeanConfig
import app.gift3.TrackQueue
import app.log4.LogFacade
import app.queues.GiftPlayQueue
import app.queues.TrackBuffer
import app.request.RequestHandler
import app.util2.dpToPx
import effect.BaseEffectRes
import effect.EffectRequest
import effect.ElementsDsl
import gift.res.GiftResRepository
import resource.ResourceFlag
import text.isNullOrEmpty
import com.obrovan.core.effect.view.bean.Element
import com.obrovan.core.effect.view.view.EffectPlayerView
import com.obrovan.core.uikit.gift.bean.AvatarRing
import com.obrovan.core.uikit.gift.bean.GiftPlay
import kotlin.jvm.internal.Ref

/**
 * Callers pass gifts in through enqueue and drop pending and current playback through clear.
 */
class GiftPlayerView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attributeSet, defStyleAttr), TrackQueue<GiftPlay> {

    private val TAG = GiftPlayerView::class.java.simpleName

    private val maxRetryCount = 1//礼物最大下载重试次数

    /**
     * In seconds; postDelayed needs milliseconds, so 10 becomes 10000 ms.
     */
    private val downloadTimeout = 10L

    /**
     * In seconds (15000 ms). This bounds a play when the player reports neither finish nor error.
     */
    private val playTimeout = 15L

    private var isPlaying = false//用于控制后续礼物是否挂起等待


    private val giftQueue = createGiftQueue()

    /**
     * createEffectPlayer adds the player as a child during construction, so the view always holds
     * this one player.
     */
    private val effectPlayer = createEffectPlayer()

    /**
     * Drops every pending gift and cancels the current animation.
     */
    override fun clear() {
        LogFacade.info(TAG, "stopAllPlay :: ")
        giftQueue.clear()
        effectPlayer.cancel()
    }

    //远程礼物是否已经下载
    private fun isLocalCached(curGift: GiftPlay): Boolean {
        return GiftResRepository.hasLocalRes(curGift.giftId.toString())
    }

    //下载礼物资源，完成或超时后按需重新排队播放
    @SuppressLint("CheckResult")
    private fun downloadAndPlay(curGift: GiftPlay, gapPlay: Boolean = true) {
        LogFacade.info(TAG, "downloadGiftAndRetryPlay :: ")
        // Download callback and timeout share this counter; only the first to see 0 re-queues the
        // gift.
        val complete = Ref.IntRef()
        val giftId = curGift.giftId.toString()
        GiftResRepository.downloadSingleEffectRes(
            giftId,
            ResourceFlag().apply {
                enabled = false
            }) { ret, _, msg ->
            //无论下载完成、超时都执行当前礼物动画播放
            if (complete.element == 0) {
                complete.element++
                //更新重试次数
                curGift.retryCount += 1
                LogFacade.info(
                    TAG,
                    "downloadGiftAndRetryPlay :: download complete and startPlay gift, success=$ret, errorMsg=$msg, gift=$curGift"
                )
                // With gapPlay false the gift is already playing, so the download only fills the
                // cache and nothing is re-queued.
                if (gapPlay) {
                    enqueue(curGift)
                }
            }
        }
        // After 10 s without a callback the gift is re-queued anyway, and a late callback then
        // does nothing.
        postDelayed(
            {
                if (complete.element == 0) {
                    complete.element++
                    //更新重试次数
                    curGift.retryCount += 1
                    LogFacade.info(
                        TAG,
                        "downloadGiftAndRetryPlay :: download overtime and startPlay gift, gift=$curGift"
                    )
                    if (gapPlay) {
                        enqueue(curGift)
                    }
                }
            }, downloadTimeout * 1000
        )
    }


    /**
     * Maps each FlagConfig to a text element and each TextConfig to an image element with optional
     * color, size and alignment; other config types add nothing.
     */
    private fun buildElements(config: List<BeanConfig>): ElementsDsl {
        return ElementsDsl().apply {
            config.forEach { configItem ->
                if (configItem is BeanConfig.FlagConfig) {
                    addTextElement {
                        // A null name or value becomes an empty string, so the element is still
                        // added.
                        key = configItem.name ?: ""
                        value = configItem.value ?: ""
                    }
                }
                if (configItem is BeanConfig.TextConfig) {
                    addImageElement {
                        key = configItem.name ?: ""
                        value = configItem.value ?: ""
                        if (!configItem.title.isNullOrEmpty()) {
                            try {
                                // parseColor throws on a malformed string; the exception is logged
                                // and color stays unset.
                                color = Color.parseColor(configItem.title)
                            } catch (e: Exception) {
                                LogFacade.error(
                                    "createElements",
                                    "textColor parse error ${configItem.title} "
                                )
                            }
                        }
                        // Zero or negative position leaves the player's default text size.
                        if (configItem.position > 0) {
                            textSize = configItem.position.toFloat()
                        }
                        // Any url other than these three leaves textAlign unset.
                        when (configItem.url) {
                            "left" -> {
                                textAlign = Element.TextAlign.LEFT
                            }
                            "center" -> {
                                textAlign = Element.TextAlign.CENTER
                            }
                            "right" -> {
                                textAlign = Element.TextAlign.RIGHT
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns null only when avatarRing is null; with every field empty it returns an empty
     * ElementsDsl.
     */
    private fun buildRingElements(nickName: String?, avatarRing: AvatarRing?): ElementsDsl? {
        if (avatarRing == null) {
            return null
        }
        return ElementsDsl().apply {
            if (!TextUtils.isEmpty(avatarRing.senderTip)) {
                addImageElement {
                    key = "SLNCtext"
                    value = avatarRing.senderTip ?: ""
                    color = Color.parseColor("#FFFFFF")
                    textSize = dpToPx(8).toFloat()
                }
            }
            if (!TextUtils.isEmpty(avatarRing.avatarUrl)) {
                // The same avatar URL is set under both "TX" and "tx".
                addTextElement {
                    key = "TX"
                    value = avatarRing.avatarUrl ?: ""
                    visible = true
                }
                addTextElement {
                    key = "tx"
                    value = avatarRing.avatarUrl ?: ""
                    visible = true
                }
            }
            if (!TextUtils.isEmpty(nickName)) {
                addImageElement {
                    key = "HHMCtext"
                    value = nickName ?: ""
                    color = Color.parseColor("#FFE600")
                    textSize = dpToPx(15).toFloat()
                }
            }
        }
    }

    private fun buildElementsFor(curGift: GiftPlay): ElementsDsl? {
        //判断礼物是否替换了表情
        return if (curGift.avatarRing != null) {
            buildRingElements(curGift.giftName, curGift.avatarRing)
        } else {
            val elements = curGift.elements ?: emptyList()
            if (elements.isEmpty()) {
                null
            } else buildElements(elements)
        }
    }

    /**
     * No fallback animation is played; the gift is dropped and the next one is tried.
     */
    private fun playDefaultEffect(curGift: GiftPlay) {
        LogFacade.info(TAG, "playDefaultGiftEffect :: ")
        playNextGift()
    }

    //创建动画播放器
    fun createEffectPlayer(): RequestHandler {
        return EffectPlayerView(context).apply {
            // -1 is MATCH_PARENT for both width and height.
            this@GiftPlayerView.addView(this, LayoutParams(-1, -1))
        }
    }

    fun createGiftQueue(): TrackBuffer<GiftPlay> {
        return GiftPlayQueue()
    }

    @SuppressLint("CheckResult")
    private fun playGiftEffect(curGift: GiftPlay) {
        LogFacade.info(TAG, "playGiftEffect :: ")
        // Finish, error and timeout each check this counter, so stopPlay and playNextGift run once
        // per gift.
        val complete = Ref.IntRef()
        // Replaces the previous gift's listener; a stale timeout still uses its own counter, which
        // is already 1.
        effectPlayer.setListener(object : RequestHandler.RequestListener {
            override fun onStart(request: EffectRequest, result: BaseEffectRes?) {}

            override fun onSuccess(request: EffectRequest, result: BaseEffectRes?) {}

            override fun onFinish(request: EffectRequest, result: BaseEffectRes?) {
                // Posting moves the handling onto the view's message queue, whatever thread the
                // player calls back on.
                post {
                    if (complete.element == 0) {
                        complete.element++
                        stopPlay()
                        LogFacade.info(
                            TAG,
                            "playGiftEffect :: onEnd and playNextGift, gift=$curGift"
                        )
                        playNextGift()
                    }
                }
            }

            override fun onError(
                error: Throwable,
                request: EffectRequest,
                result: BaseEffectRes?
            ) {
                post {
                    if (complete.element == 0) {
                        complete.element++
                        stopPlay()
                        LogFacade.info(
                            TAG,
                            "playGiftEffect :: onError and playNextGift, gift=$curGift, error=${error.message}"
                        )
                        playNextGift()
                    }
                }
            }
        })

        // Set before execute so an enqueue during playback only queues and does not start a second
        // animation.
        isPlaying = true

        //根据礼物是否需要播放动画
        effectPlayer.execute(EffectRequest().apply {
            id = curGift.giftId.toString()
            // With giftId 42 this is playType.prefix followed by "42".
            name = "${curGift.playType.prefix}${curGift.giftId}"
            loop = false
            needPreload = true
            elements = buildElementsFor(curGift)
            scene = curGift.scene
        })

        // 播放超时兜底
        postDelayed({
            onPlayTimeout(complete, curGift)
        }, playTimeout * 1000)
    }

    private fun onPlayTimeout(complete: Ref.IntRef, curGift: GiftPlay) {
        // A timeout that fires after finish or error sees 1 and does nothing.
        if (complete.element == 0) {
            complete.element++
            stopPlay()
            LogFacade.info(
                TAG,
                "playGiftEffect :: overtime and playNextGift, gift=$curGift"
            )
            playNextGift()
        }
    }

    private fun playNextGift() {
        LogFacade.info(TAG, "playNextGift :: , isAttachWindow = ${isAttachedToWindow()}")
        // This keeps only one gift active; the current play's finish, error or timeout calls back
        // here.
        if (isPlaying) {
            LogFacade.info(TAG, "playNextGift :: return, isPlaying = true")
            return
        }
        //已从window上被移除，则不再执行播放
        if (!isAttachedToWindow()) {
            LogFacade.info(
                TAG,
                "playNextGift :: return, isAttachedToWindow = false"
            )
            return
        }
        // poll removes the head; null means the queue is empty.
        val nextGift = giftQueue.poll()
        if (nextGift == null) {
            LogFacade.info(TAG, "playNextGift :: return, nextGift is null")
            return
        }
        //首先判断远程礼物局部是否已经本地化，是：直接播放；否：重新下载
        if (isLocalCached(nextGift) || !GiftResRepository.hasResources(nextGift.giftId.toString())) {
            // Reached when the resource is cached or hasResources is false. Uncached gifts get one
            // download, then are skipped; cached gifts play.
            if (!isLocalCached(nextGift) && nextGift.retryCount < maxRetryCount) {
                LogFacade.info(
                    TAG,
                    "playNextGift :: return, nextGift is no local cache, retry download, nextGift = $nextGift"
                )
                // No animation starts here, so isPlaying stays false; later gifts remain queued
                // until the next enqueue or re-queue.
                downloadAndPlay(nextGift)
            } else if (!isLocalCached(nextGift) && nextGift.retryCount >= maxRetryCount) {
                LogFacade.info(
                    TAG,
                    "playNextGift :: return, nextGift is no local cache, play default gift effect, nextGift = $nextGift"
                )
                playDefaultEffect(nextGift)
            } else {
                LogFacade.info(TAG, "playNextGift :: play gift effect, nextGift = $nextGift")
                playGiftEffect(nextGift)
            }
        } else {
            // Uncached but hasResources is true: the effect plays now and the download runs
            // alongside without re-queuing.
            playGiftEffect(nextGift)
            downloadAndPlay(nextGift, false)
        }
    }

    /**
     * @desc: 排队播放礼物动画
     * @param1: trackItem 当前礼物
     */
    override fun enqueue(trackItem: GiftPlay) {
        LogFacade.info(TAG, "startPlay :: gift=$trackItem")
        // offer always queues first, so playNextGift plays in arrival order, including re-queued
        // gifts.
        giftQueue.offer(trackItem)
        playNextGift()
    }


    fun stopPlay() {
        LogFacade.info(TAG, "stopPlay :: ")
        // Must be cleared before playNextGift, or the isPlaying guard would stop the queue.
        isPlaying = false
        effectPlayer.cancel()
    }
}
