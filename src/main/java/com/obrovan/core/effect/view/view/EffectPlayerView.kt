/*
 * Shows one effect at a time. execute cancels whatever is showing and asks EffectResUtil to
 * resolve the request into a resource. On the main thread it then builds the child view that
 * matches the resource subtype, lays it out by the request position and starts it. Each child
 * reports through a LoadHandler listener, which this class forwards to the single RequestListener
 * and to EffectTracker. A weakly held TimeoutChecker is posted once playback starts and removed on
 * finish, error, cancel or detach, so a non-looping effect that never ends is cancelled after the
 * configured delay.
 */
package com.obrovan.core.effect.view.view

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.effect.cache.EffectLoggerHolder
import app.request.LoadHandler
import app.request.RequestHandler
import com.obrovan.core.effect.view.UikitEffectModule
import com.obrovan.core.effect.view.view.compose.ComposeEffectView
import com.obrovan.core.effect.view.view.img.ImgEffectView
import com.obrovan.core.effect.view.view.mp4.Mp4EffectView
import com.obrovan.core.effect.view.view.svga.SvgaEffectView
import com.obrovan.core.effect.view.view.yyeva.YYevaView
import effect.BaseEffectRes
import effect.ComposeEffectRes
import effect.EffectRequest
import effect.ImageRes as ImgRes
import effect.Mp4EffectRes
import effect.SvgaEffectRes
import effect.YYevaRes
import effect.tracking.EffectTracker
import effect.util.EffectResUtil
import java.lang.ref.WeakReference
import text.isNullOrEmpty

/**
 * 播放特效的容器View，按资源类型创建对应的特效View并添加到自身。
 */
class EffectPlayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), RequestHandler {

    private val tag = EffectPlayerView::class.java.simpleName

    /**
     * Read once at construction, so changing the module config later does not affect an existing
     * view.
     */
    private val debug: Boolean = UikitEffectModule.config.debug

    /**
     * The only child this class drives. It is null when idle, and both cancel and TimeoutChecker
     * test that.
     */
    private var currentEffectView: LoadHandler<*>? = null
    private var listener: RequestHandler.RequestListener? = null

    /**
     * cancel does not reset this, so it keeps the last resolved resource until the next successful
     * load; the timeout report and the ImgRes check in cancel read it.
     */
    private var currentRes: BaseEffectRes? = null
    /**
     * Starts as a default request and is replaced only inside the posted load callback, so the
     * duplicate check in execute compares against the last request that got a result.
     */
    private var currentRequest = EffectRequest()

    /**
     * Whether the resolver reported the resource as online; only passed on to tracking.
     */
    private var online = false
    private var playing = false
    override val isPlaying:Boolean get() = playing

    override fun playWithRequestConfig(config: EffectRequest.() -> Unit) {
        super.playWithRequestConfig(config)
    }

    override fun playWithCallbacks(config: EffectRequest.() -> Unit, callbacks: (RequestHandler.ListenerConfig.() -> Unit)?) {
        super.playWithCallbacks(config, callbacks)
    }

    private fun addEffectView(effectView: View, effectRes: BaseEffectRes, position: EffectRequest.Position) {
        // A size of 0 in ConstraintLayout means match-constraints, so the child's size comes from
        // the constraints below and the optional ratio.
        val layoutParams = LayoutParams(0, 0)
        // The ratio is applied only when clearOnFinish (set from needPreload in execute) is true
        // and both sizes are positive. For example, 750 by 1334 gives "750:1334", so the height
        // follows the width stretched between start and end.
        if (effectRes.clearOnFinish && effectRes.width > 0 && effectRes.height > 0) {
            if (debug) { EffectLoggerHolder.getLogger().i(tag, "addEffectView::$effectRes ${effectRes.width}:${effectRes.height}") }
            layoutParams.dimensionRatio = "${effectRes.width}:${effectRes.height}"
        }
        layoutParams.startToStart = LayoutParams.PARENT_ID
        layoutParams.endToEnd = LayoutParams.PARENT_ID
        // Foreground pins only the top, Inline only the bottom, and Background both; any other
        // position leaves the vertical sides unset unless the zero-size rule below applies.
        if (position == EffectRequest.Position.Foreground) {
            layoutParams.topToTop = LayoutParams.PARENT_ID
            layoutParams.bottomToBottom = LayoutParams.UNSET //不约束
        } else if (position == EffectRequest.Position.Background) {
            layoutParams.topToTop = LayoutParams.PARENT_ID
            layoutParams.bottomToBottom = LayoutParams.PARENT_ID
        } else if (position == EffectRequest.Position.Inline) {
            layoutParams.topToTop = LayoutParams.UNSET //不约束
            layoutParams.bottomToBottom = LayoutParams.PARENT_ID
        }
        // 宽或高为0时，上下两侧都约束到父布局
        if (effectRes.width == 0 || effectRes.height == 0) {
            layoutParams.topToTop = LayoutParams.PARENT_ID
            layoutParams.bottomToBottom = LayoutParams.PARENT_ID
        }
        addView(effectView, layoutParams)
    }

    private fun setEffectListener(effectView: LoadHandler<*>) {
        // The anonymous listener reads currentRequest and currentRes when each callback fires, not
        // when it is attached. Only the finish and error paths remove the pending timeout and
        // record a play result.
        effectView.setListener(object : LoadHandler.LoadListener {
            override fun onFinish(data: BaseEffectRes) {
                if (debug) { EffectLoggerHolder.getLogger().d(tag, "onEnd:: $currentRequest, $data") }
                // 结束后取消超时检测
                cancelTimeoutCheck()
                listener?.onStart(currentRequest, data)
                EffectTracker.trackPlayResult(currentRequest, currentRes, online, true, "ok")
            }

            override fun onError(error: Throwable, data: BaseEffectRes) {
                if (debug) { EffectLoggerHolder.getLogger().d(tag, "onError:: error: ${error.message}, $currentRequest, $data") }
                // 出错后取消超时检测
                cancelTimeoutCheck()
                listener?.onError(error, currentRequest, data)
                EffectTracker.trackPlayResult(currentRequest, currentRes, online, false, error.message ?: "")
            }

            override fun onSuccess(data: BaseEffectRes) {
                if (debug) { EffectLoggerHolder.getLogger().d(tag, "onStart:: $currentRequest, $data") }
                listener?.onSuccess(currentRequest, data)
            }

            override fun onStart(data: BaseEffectRes) {
                listener?.onFinish(currentRequest, data)
            }
        })
    }

    /**
     * A single instance is reused so that removeCallbacks can match the runnable that postDelayed
     * queued.
     */
    private val timeoutChecker = TimeoutChecker(this)

    private fun startTimeout(timeout: Long) {
        // Timing applies only to non-looping resources with a positive duration. The delay is
        // config.effectTimeOut, not the duration.
        if (currentRes?.duration ?: 0L > 0L && currentRes?.looping == false) {
            // For example, with duration 3000, looping false and effectTimeOut 10000, the checker
            // runs after 10000 ms. A looping resource or a zero or null duration never gets a
            // checker.
            postDelayed(timeoutChecker, timeout)
        }
    }

    private fun cancelTimeoutCheck() {
        removeCallbacks(timeoutChecker)
    }

    // 加载成功，显示特效
    private fun showEffect(effectRes: BaseEffectRes, position: EffectRequest.Position) {
        if (debug) { EffectLoggerHolder.getLogger().d(tag, "showEffectView:: $effectRes") }
        // Set before the child starts, so a repeat of the same request that arrives meanwhile is
        // ignored by execute.
        playing = true
        when (effectRes) {
            is Mp4EffectRes -> {
                val mp4EffectView = Mp4EffectView(context)
                mp4EffectView.setResize(effectRes.clearOnFinish)
                setEffectListener(mp4EffectView)
                addEffectView(mp4EffectView, effectRes, position)
                mp4EffectView.startPlay(effectRes)
                currentEffectView = mp4EffectView
            }
            is SvgaEffectRes -> {
                val svgaEffectView = SvgaEffectView(context)
                setEffectListener(svgaEffectView)
                addEffectView(svgaEffectView, effectRes, position)
                svgaEffectView.startPlay(effectRes)
                currentEffectView = svgaEffectView
            }
            is YYevaRes -> {
                val yyEvaEffectView = YYevaView(context)
                setEffectListener(yyEvaEffectView)
                addEffectView(yyEvaEffectView, effectRes, position)
                yyEvaEffectView.startPlay(effectRes)
                currentEffectView = yyEvaEffectView
            }
            is ComposeEffectRes -> {
                val composeEffectView = ComposeEffectView(context)
                setEffectListener(composeEffectView)
                addEffectView(composeEffectView, effectRes, position)
                composeEffectView.startPlay(effectRes)
                currentEffectView = composeEffectView
            }
            is ImgRes -> {
                val imgEffectView = ImgEffectView(context)
                setEffectListener(imgEffectView)
                addEffectView(imgEffectView, effectRes, position)
                imgEffectView.startPlay(effectRes)
                currentEffectView = imgEffectView
            }
        }
        // Posted only after the listener is attached and startPlay has been called on the child.
        startTimeout(UikitEffectModule.config.effectTimeOut)
    }

    override fun cancel() {
        if (debug) { EffectLoggerHolder.getLogger().v(tag, "stopEffect:: $currentRequest, effectView:$currentEffectView") }
        // The timeout is removed only when a child exists; a TimeoutChecker that runs without a
        // child does nothing anyway.
        if (currentEffectView != null) {
            //cancel 时取消超时检测
            cancelTimeoutCheck()
            currentEffectView?.cancel()
            currentEffectView = null
        }
        // An ImgRes whose clear flag is false keeps its views on screen after cancel. Any other
        // case, including a null currentRes, removes every child.
        if(currentRes is ImgRes){
            val imageRes = currentRes as ImgRes
            if(imageRes.clear){
                removeAllViews()
            }
        }else{
            removeAllViews()
        }
        playing = false
    }

    override fun execute(effectRequest: EffectRequest) {
        if (debug) {
            EffectLoggerHolder.getLogger().i(tag, "playEffect:: childCount=${childCount}, $effectRequest, callFrom=${Log.getStackTraceString(Exception())}")
        }
        // Relies on EffectRequest equality, and the repeat is dropped only while something is
        // playing; once finished, the same request plays again.
        if (effectRequest == currentRequest && playing) {
            EffectLoggerHolder.getLogger().e(tag, "playEffect :: ignored, request = $effectRequest")
            return
        }
        if (effectRequest.scene.isNullOrEmpty()) {
            // Writes the caller's class name into the passed-in request object itself when no
            // scene was given.
            effectRequest.scene = effect.util.findCallerClassName(this)
        }

        // 先取消当前正在播放的特效
        cancel()

        // The result is posted to the UI thread before any state or views are touched, because the
        // resolver callback may arrive on another thread.
        EffectResUtil.getEffectRes(context, effectRequest) { effectRes, isOnline ->
            // 在主线程中回调
            post {
                currentRequest = effectRequest
                online = isOnline
                EffectLoggerHolder.getLogger().d(tag, "playEffect:: res: $effectRes, isOnline: $isOnline")
                // 加载成功，显示特效
                effectRes?.let {
                    currentRes = effectRes
                    // Overwrites the resource's flag with needPreload. That value later decides
                    // both the dimension ratio in addEffectView and setResize on the mp4 view.
                    effectRes.clearOnFinish = effectRequest.needPreload
                    showEffect(effectRes, effectRequest.position)
                } ?: run {
                    // 加载失败，返回错误信息
                    EffectLoggerHolder.getLogger().e(tag, "playEffect:: request no res $effectRequest")
                    // With no resource, the listener receives an error with null data, and
                    // tracking takes one of two paths depending on the request's visible flag.
                    listener?.onError(Throwable("no res"), effectRequest, null)

                    if (effectRequest.visible) {
                        EffectTracker.trackPlayEffect(effectRequest)
                    } else {
                        EffectTracker.trackNoConfig(effectRequest)
                    }
                }
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // The child view is not cancelled here. Only the timeout and the listener are dropped, so
        // later callbacks from the child reach no listener.
        cancelTimeoutCheck()
        listener = null
    }

    override fun setListener(listener: RequestHandler.RequestListener?) {
        this.listener = listener
    }

    private class TimeoutChecker(effectPlayerView: EffectPlayerView) : Runnable {
        private val tag = TimeoutChecker::class.java.simpleName
        /**
         * A weak reference lets the view be collected even while this runnable is still queued.
         */
        private val viewRef = WeakReference(effectPlayerView)
        override fun run() {
            val view = viewRef.get()
            // Acts only while a child is still registered. After a cancel the field is null, so a
            // late run does nothing.
            if (view != null && view.currentEffectView != null) {
                EffectLoggerHolder.getLogger().d(tag, "timeOutChecker run ${view.currentRequest}, ${view.currentRes}")
                // cancel clears the child but keeps currentRes, so the callback and tracking call
                // that follow still carry the resource; the result is recorded as a success with
                // the reason "timeout stop".
                view.cancel()
                view.listener?.onStart(view.currentRequest, view.currentRes)
                EffectTracker.trackPlayResult(view.currentRequest, view.currentRes, view.online, true, "timeout stop")
            }
        }
    }
}
