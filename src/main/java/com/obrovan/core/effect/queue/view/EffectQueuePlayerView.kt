/*
 * Plays effect requests one at a time from a priority queue through a child player view that it
 * creates and rebuilds. playEffect tags the request, routes it into the queue by play mode, and 50
 * ms later starts playback if nothing is running. playNext lets the interceptor veto the head,
 * polls it into currentEffect, sizes the child and either executes it directly or wraps it in
 * enter and exit animations. The listener's start callback, the exit animation's end and exhausted
 * error retries each call playNext again. State, currentEffect and retryCount are shared by public
 * calls, listener callbacks and posted runnables.
 */
package com.obrovan.core.effect.queue.view

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import app.request.RequestHandler
import live.evaluate.AttrIds
import app.res.ids.EffectQueue
import app.util2.dpToPx
import com.obrovan.base.util.utils.JsonUtil
import com.obrovan.core.effect.view.view.EffectPlayerView
import effect.BaseEffectRes
import effect.EffectRequest
import effect.queue.request.EffectPriorityQueue
import effect.queue.request.EffectQueueRequest
import effect.queue.request.RequestQueue as IEffectQueue
import com.obrovan.core.effect.queue.view.IEffectQueuePlayer.PlayState
import text.isNullOrEmpty

class EffectQueuePlayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), IEffectQueuePlayer {

    private val tag: String = "EffectQueuePlayerView"
    /**
     * Read once at construction; only gates verbose logging.
     */
    private val debug: Boolean = EffectQueue.config.debug

    /**
     * offer is used by the QUEUE and SINGLE_LOOP modes, and offerInterrupt by REPLACE and INSERT;
     * playNext always peeks and polls the head.
     */
    private val queue = EffectPriorityQueue<EffectQueueRequest>()
    /**
     * playOrResume only starts playNext from IDLE, STOPPED or ERROR, so while this is PLAYING new
     * requests just wait in the queue.
     */
    private var state = PlayState.IDLE
    private var currentEffect: EffectQueueRequest? = null
    private var previousEffect: EffectQueueRequest? = null

    /**
     * Counts retries of the current failing request and is reset on start, on stop and when
     * retries run out.
     */
    private var retryCount = 0
    /**
     * With maxRetry 2, a failing request is executed three times (retryCount goes 0→1→2, then 2 <
     * 2 fails) before the queue moves on.
     */
    private val maxRetry: Int

    /**
     * Swapped by refreshView and initEffectView; each new instance gets listener attached.
     */
    private var playbackController: RequestHandler? = null
    private var queueInterceptor: IEffectQueuePlayer.QueueInterceptor? = null

    private val listener = object : RequestHandler.RequestListener {
        // This callback is handled as the end of a request: state returns to IDLE and the next
        // request is played.
        override fun onStart(r: EffectRequest, res: BaseEffectRes?) {
            if (debug) {
                app.res.ids.getLogger().i(tag, "onEnd:: request=${r.id}")
            }
            state = IEffectQueuePlayer.PlayState.IDLE
            retryCount = 0
            // Mirrored requests are not cancelled or advanced here; the exit animation's end does
            // both for them.
            if (!r.mirrored) {
                playbackController?.cancel()
            }
            // A true interceptEnd leaves state IDLE with nothing playing until the next
            // playOrResume.
            queueInterceptor?.let { it ->
                if (it.interceptEnd(currentEffect)) {
                    return
                }
            }
            if (!r.mirrored) {
                playNext()
            }
        }

        override fun onError(e: Throwable, r: EffectRequest, res: BaseEffectRes?) {
            if (debug) {
                app.res.ids.getLogger().e(
                    tag,
                    "onError:: request=${r.id}, error=${e.message}"
                )
            }
            onEffectError(e, r, res)
        }

        // Only here and in playNext does state become PLAYING.
        override fun onSuccess(r: EffectRequest, res: BaseEffectRes?) {
            state = IEffectQueuePlayer.PlayState.PLAYING
        }
    }

    init {
        // Assigned before initEffectView because the val must be set in init.
        maxRetry = EffectQueue.config.retryCount
        initEffectView()
    }

    override fun playEffect(
        request: EffectQueueRequest
    ) {
        if (debug) {
            app.res.ids.getLogger().i(
                tag,
                "playEffect:: mode=${request.playMode},size=${queue.size()}, " +
                        "state=$state, request=${request.data?.id}\uff0ccaller=${effect.util.findCallerClassName(this)}"
            )
        }
        // The mirrored flag is what makes the listener skip cancel and playNext for animated
        // requests.
        if (request.useEntranceAnimation) {
            request.data?.mirrored = true
        }
        // Requests without a scene are tagged with the caller's class name.
        if (request.data?.scene.isNullOrEmpty()) {
            request.data?.scene = effect.util.findCallerClassName(this)
        }

        when (request.playMode) {
            // 队列模式：将特效加入队列，按顺序播放
            IEffectQueuePlayer.PlayMode.QUEUE -> queueEffect(request)
            // 单曲循环模式：将特效标记为循环播放并加入队列
            IEffectQueuePlayer.PlayMode.SINGLE_LOOP -> playSingleLoop(request)
            // 替换模式：替换当前正在播放的特效
            IEffectQueuePlayer.PlayMode.REPLACE -> replaceEffect(request)
            // 插入模式
            IEffectQueuePlayer.PlayMode.INSERT -> insertEffect(request)

            else -> {
                // 不处理
            }
        }
        // If state is still PLAYING after 50 ms, this does nothing and the request waits for the
        // current one to end.
        postDelayed({
            playOrResume()
        }, 50)
    }

    private fun queueEffect(data: EffectQueueRequest) {
        data.data?.loop = false
        queue.offer(data)
    }

    /**
     * Setting IDLE, dropping the pending exit runnable and rebuilding the child stops the current
     * effect, so the delayed playOrResume plays the interrupting request next.
     */
    private fun replaceEffect(data: EffectQueueRequest) {
        data.data?.loop = false
        queue.offerInterrupt(data)
        // 停止当前播放的特效
        state = IEffectQueuePlayer.PlayState.IDLE
        removeCallbacks(exitAnimationStarter)
        refreshView()
    }

    private fun playSingleLoop(data: EffectQueueRequest) {
        // 当前未在播放该特效时，标记为循环播放并加入队列
        if (currentEffect != data) {
            data.data?.loop = true
            queue.offer(data)
        }
    }

    /**
     * Unlike replace, the current effect keeps playing; the inserted request waits for it to end.
     */
    private fun insertEffect(data: EffectQueueRequest) {
        data.data?.loop = false
        queue.offerInterrupt(data)
    }


    /**
     * Returns the live queue, so changes made through it affect what playNext takes.
     */
    fun getQueue(): IEffectQueue<EffectQueueRequest> = queue

    fun getState() = state

    fun setListener(listener: IEffectQueuePlayer.PlayerListener?) {

    }

    fun setQueueInterceptor(interceptor: IEffectQueuePlayer.QueueInterceptor?) {
        queueInterceptor = interceptor
    }

    /**
     * 播放下一个
     */
    private fun playNext() {
        if (debug) {
            app.res.ids.getLogger().i(
                tag, "playNext:: state=$state,size=${queue.size()}, " +
                        "effectQueue=${JsonUtil.toJson(queue)}"
            )
        }
        // Empty or paused returns leave state unchanged; after retries run out on an empty queue
        // state stays ERROR, which playOrResume still treats as playable.
        if (state == PlayState.PAUSED) {
            // 队列处于暂停状态，不播放下一个
            return
        }
        if (queue.isEmpty()) {
            // 队列为空,不处理
            return
        }
        // 获取下一个队列的特效数据
        val nextEffect = queue.peek()

        queueInterceptor?.let {
            if (it.interceptNext(currentEffect, nextEffect)) {
                if (debug) {
                    app.res.ids.getLogger().d(
                        tag, "playNext:: interceptor next, nextEffect=${
                            JsonUtil.toJson(
                                nextEffect
                            )
                        }"
                    )
                }
                // 拦截器拦截播放
                return
            }
        }

        previousEffect = currentEffect
        // 取出下一个要播放的特效
        currentEffect = queue.poll()
        var setState = false
        val effectData = currentEffect
        if (effectData != null) {
            state = IEffectQueuePlayer.PlayState.PLAYING

            // A looping request discards everything queued behind it.
            when (effectData.playMode) {
                IEffectQueuePlayer.PlayMode.SINGLE_LOOP -> {
                    // 单曲循环时清空队列
                    queue.clear()
                }

                else -> {}
            }

            val requestBean = effectData.data
            if (requestBean != null) {
                // Layout is sized before execute so the effect starts at its requested size.
                applyEffectSize()

                if (effectData.useEntranceAnimation) {
                    startEnterAnimation(requestBean)
                    setState = true
                } else {
                    playbackController?.let {
                        it.execute(requestBean)
                        setState = true
                    }
                }
            }
        }
        // When the poll gives null, the request has no data or no controller exists, state falls
        // back to IDLE so the next playOrResume retries.
        if (!setState) {
            state = IEffectQueuePlayer.PlayState.IDLE
        }
    }

    fun playOrResume() {
        when (state) {
            IEffectQueuePlayer.PlayState.IDLE,
            IEffectQueuePlayer.PlayState.STOPPED,
            IEffectQueuePlayer.PlayState.ERROR -> playNext()

            IEffectQueuePlayer.PlayState.PAUSED -> resumeQueue()
            else -> {
                // no action here
            }
        }
    }

    /**
     * 刷新视图
     */
    private fun refreshView() {
        if (debug) {
            app.res.ids.getLogger().i(tag, "refreshView:: $currentEffect")
        }
        // Detaching first keeps any callback from the old child, including one caused by cancel,
        // from reaching listener.
        playbackController?.setListener(null)
        playbackController?.cancel()
        (playbackController as? View)?.clearAnimation()
        removeAllViews()
        playbackController = createEffectPlayer()
        playbackController?.setListener(listener)
    }

    private fun startEnterAnimation(effectData: EffectRequest) {
        app.res.ids.getLogger().i(tag, "startEnterAnimal:: $effectData")
        // The request starts before the enter animation, which plays on top of it.
        playbackController?.execute(effectData)

        val animationBean = AnimationUtils.loadAnimation(context, AttrIds.attrFirst)
        (playbackController as? View)?.clearAnimation()
        (playbackController as? View)?.startAnimation(animationBean)
        // The listener is attached after startAnimation; onAnimationEnd then schedules the exit.
        animationBean.setAnimationListener(EnterAnimationListener(animationBean, this))
    }

    private class EnterAnimationListener(
        private val animation: Animation,
        private val view: EffectQueuePlayerView,
    ) : Animation.AnimationListener {
        override fun onAnimationStart(anim: Animation?) {
        }

        override fun onAnimationEnd(anim: Animation?) {
            animation.setAnimationListener(null)
            val effect = view.currentEffect
            // A missing duration counts as 0 and takes the default branch.
            val duration = effect?.data?.duration ?: 0L
            // For duration 2000 the exit starts 1700 ms after the enter animation ends; for 300 or
            // less the configured slideDefaultDuration is used instead.
            view.postDelayed(
                view.exitAnimationStarter, if (duration > 300) {
                    duration - 300
                } else {
                    EffectQueue.config.slideDefaultDuration
                }
            )
        }

        override fun onAnimationRepeat(anim: Animation?) {
        }
    }

    /** Posted when the enter animation ends; stopEffect and a replace take it back. */
    private val exitAnimationStarter = Runnable { startExitAnimation() }

    private fun startExitAnimation() {
        app.res.ids.getLogger().i(tag, "startExitAnimal:: $currentEffect")
        val animation = AnimationUtils.loadAnimation(context, AttrIds.attrSecond)
        (playbackController as? View)?.clearAnimation()
        (playbackController as? View)?.startAnimation(animation)
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(anim: Animation?) {
            }

            // Ending the exit animation is where mirrored requests are cancelled and the queue
            // advances.
            override fun onAnimationEnd(anim: Animation?) {
                app.res.ids.getLogger().v(tag,"startExitAnimation :: instance = ${playbackController?.cancel()}")
                playbackController?.cancel()
                animation.setAnimationListener(null)
                playNext()
            }

            override fun onAnimationRepeat(anim: Animation?) {

            }
        })
    }

    fun resumeQueue() {
        app.res.ids.getLogger().i(tag, "resumeQueue:: state=$state")
        // Only a PAUSED state is resumed; any other state is left as is.
        if (state == PlayState.PAUSED) {
            // 当前处于暂停状态，改为空闲状态
            state = IEffectQueuePlayer.PlayState.IDLE
            playNext()
        }
    }

    fun stopEffect() {
        if (debug) {
            app.res.ids.getLogger().i(tag, "stopEffect:: state=$state")
        }
        // Clears the queue, the pending exit runnable, the child and all tracking, then builds a
        // fresh child so later playEffect calls still have a controller; STOPPED lets playOrResume
        // start again.
        queue.clear()
        removeCallbacks(exitAnimationStarter)
        playbackController?.cancel()
        removeAllViews()
        currentEffect = null
        previousEffect = null
        state = IEffectQueuePlayer.PlayState.STOPPED
        retryCount = 0
        initEffectView()
    }


    private fun onEffectError(e: Throwable, r: EffectRequest, res: BaseEffectRes?) {
        // Each retry runs on a freshly built child with the same request.
        state = IEffectQueuePlayer.PlayState.ERROR
        // 处理重试逻辑
        if (retryCount < maxRetry) {
            retryCount++
            refreshView()
            playbackController?.execute(r)
        } else {
            // 达到最大重试次数，播放下一个特效
            retryCount = 0
            // 循环播放的不需要继续播放
            if (currentEffect?.playMode != IEffectQueuePlayer.PlayMode.SINGLE_LOOP) {
                playNext()
            }
        }
    }


    /**
     * Adds a MATCH_PARENT child on every call, so callers remove the previous child first, as
     * refreshView and stopEffect do.
     */
    fun createEffectPlayer(): RequestHandler {
        app.res.ids.getLogger().v("Mp4EffectView--", "createEffectPlayer")
        val effectPlayer = EffectPlayerView(context)
        addView(
            effectPlayer, FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        )
        return effectPlayer
    }

    override fun removeAllViews() {
        // Logs a stack trace on every removal to show which caller cleared the children.
        app.res.ids.getLogger().i("Mp4EffectView--", "removeAllViews :: from = ${Log.getStackTraceString(Exception())}")
        super.removeAllViews()
    }

    // 添加特效视图到根布局
    private fun initEffectView() {
        playbackController = createEffectPlayer()

        playbackController?.setListener(listener)
        app.res.ids.getLogger().i(tag,"initEffectView::  playbackController is null :${listener == null}")
    }

    private fun applyEffectSize() {
        // Restores full size when the request has no size, unless either dimension is already
        // MATCH_PARENT.
        fun resetLayout(){
            val view = playbackController as? View ?: return
            val lp = view.layoutParams
            if (lp.width == ViewGroup.LayoutParams.MATCH_PARENT || lp.height == ViewGroup.LayoutParams.MATCH_PARENT) return
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT
            view.layoutParams = lp
        }
        val size = currentEffect?.size
        if (size == null) {
            resetLayout()
            return
        }
        val w = size.width
        val h = size.height
        // Non-positive sizes leave the current layout untouched.
        if (w <= 0 || h <= 0) {
            return
        }
        val view = playbackController as? View ?: return
        val lp = view.layoutParams
        // A size of 100×50 dp is converted with dpToPx; params equal to the converted values are
        // skipped to avoid an extra layout pass.
        if (lp.width == dpToPx(w as Number) && lp.height == dpToPx(h as Number)) return
        lp.width = dpToPx(w)
        lp.height = dpToPx(h)
        view.layoutParams = lp
    }


}
