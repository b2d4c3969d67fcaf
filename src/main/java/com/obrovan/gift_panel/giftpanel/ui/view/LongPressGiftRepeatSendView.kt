/*
 * Shows a repeat-send button for one gift: showGift loads the gift icon, adds to the shown count,
 * makes the view visible, schedules an auto-hide after duration and runs a countdown ring on
 * progressView. Pressing the left image starts an Rx stream that calls listener.onSend for the
 * current gift right away and every 400 ms after that. Lifting, cancelling or dragging outside the
 * image stops the stream. reset clears the gift and count, cancels the hide callback and timer,
 * hides the view and calls onHide. Every showGift restarts the hide timer, and detaching the view
 * both disposes the stream and resets.
 */
package com.obrovan.gift_panel.giftpanel.ui.view

import android.annotation.SuppressLint
import android.content.Context
import android.os.CountDownTimer
import android.os.Handler
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import io.reactivex.android.schedulers.AndroidSchedulers as MainThreadHolder
import com.obrovan.gift_panel.giftpanel.repo.bean.Gift
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import app.gift.databinding.ProgressBarBinding
import live.evaluate.AttrIds
import disposables.Disposable as FrameBinding
import app.image.ImageLoader
import java.util.concurrent.TimeUnit
import reactive.GStateImpl
import reactive.VpState
import schedulers.SchedulerProvider as ThreadHolder
import app.util2.AppUtils

@SuppressLint("ClickableViewAccessibility")
class LongPressGiftRepeatSendView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var gift: Gift? = null
    private var repeatCount = 0

    private var listener: Listener? = null

    private var binding: ProgressBarBinding? = null
    private var pressAnimation: Animation? = null
    private var releaseAnimation: Animation? = null
    private var countDownTimer: CountDownTimer? = null
    private var handler: Handler? = null
    private var disposable: FrameBinding? = null

    /**
     * binding is always null during construction, so the inflation and animation loading run
     * exactly once per instance.
     */
    init {
        if (binding == null) {
            binding = ProgressBarBinding.inflate(LayoutInflater.from(context))
            pressAnimation = AnimationUtils.loadAnimation(context, AttrIds.pressAnim)
            releaseAnimation = AnimationUtils.loadAnimation(context, AttrIds.releaseAnim)
        }
        // The touch listener returns true for every event, so the left image consumes the whole
        // gesture.
        binding!!.leftImage.setOnTouchListener { v, event -> performTouch(v, event) }
        if (handler == null) {
            handler = Handler()
        }

        addView(binding?.root)
    }

    private fun performTouch(v: View?, ev: MotionEvent?): Boolean {
        when (ev?.action) {
            MotionEvent.ACTION_DOWN -> startSend()

            MotionEvent.ACTION_MOVE -> {
                // Leaving the image bounds stops sending; moving back inside does not restart it,
                // because only ACTION_DOWN starts a stream.
                if (v != null && ev != null &&
                    (ev.x < 0 || ev.y < 0 || ev.x > v.width || ev.y > v.height)
                ) {
                    dispose()
                }
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> dispose()
        }
        return true
    }

    fun dispose() {
        // Nulling the handle makes repeated calls harmless, for example dispose followed by reset
        // on detach.
        disposable?.let { if (!it.isDisposed()) it.dispose() }
        disposable = null
    }

    fun reset() {
        if (!AppUtils.isContextAlive(
                context
            ) || binding == null
        ) {
            return
        }
        // Clearing gift also silences a stream that is still running, because onNext skips when
        // gift is null.
        gift = null
        repeatCount = 0
        handler?.removeCallbacksAndMessages(null)
        countDownTimer?.cancel()
        binding!!.progressView.setProgress(0F)
        visibility = GONE
        listener?.onHide()
    }

    fun isSameGift(gift: Gift): Boolean {
        return this.gift != null && gift.id == this.gift?.id
    }

    fun showGift(gift: Gift, duration: Long, startTimes: Int) {
        if (!AppUtils.isContextAlive(context)) return

        ImageLoader.loadUrlOptions(binding?.rightImage, gift.icon)

        // For the same gift id the count accumulates: showing it with startTimes 1 and then with 3
        // gives the label "x4". A different gift restarts the count at its own startTimes.
        if (isSameGift(gift)) {
            repeatCount += startTimes
        } else {
            this.gift = gift
            repeatCount = startTimes
        }
        binding?.labelText?.text = "x$repeatCount"
        this.visibility = VISIBLE

        // Each call pushes the auto-hide back to a full duration from now.
        handler?.removeCallbacksAndMessages(null)
        handler?.postDelayed(
            { reset() }, duration
        )

        binding!!.progressView.setProgress(0F)
        countDownTimer?.cancel()
        countDownTimer = null
        if (countDownTimer == null) {
            // The ring runs for duration - 500 ms with 30 ms ticks. For example, with duration
            // 3000 it fills in 2500 ms, 500 ms before the reset at 3000.
            countDownTimer =
                CountdownProgressTimer(
                    duration, this@LongPressGiftRepeatSendView, duration - 500
                )
        }
        countDownTimer?.start()
        pressAnimation?.cancel()
        binding!!.progressView.startAnimation(pressAnimation)
        releaseAnimation?.cancel()
    }

    fun startSend() {
        // Disposing first keeps a second ACTION_DOWN from stacking a parallel send stream.
        dispose()
        VpState.interval(
            400L,
            TimeUnit.MILLISECONDS
        )
            .startWith(0L)
            .subscribeOn(ThreadHolder.background())
            .observeOn(MainThreadHolder.mainThread())
            .subscribe(object : GStateImpl<Long> {
                override fun onNext(t: Long) {
                    gift?.let {
                        listener?.onSend(it)
                        trackAppClick()
                    }
                }

                override fun onSubscribe(d: FrameBinding) {
                    // The handle is stored so that dispose can end the stream on release or
                    // detach.
                    disposable = d
                }

                override fun onError(e: Throwable) {}
                override fun onComplete() {}
            })
    }

    private fun trackAppClick() {
        SensorsDataAPI.sharedInstance().trackViewAppClick(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        dispose()
        reset()
    }

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    interface Listener {
        fun onHide()

        fun onSend(gift: Gift)
    }

    /**
     * CountDownTimer is given interval as its total length and ticks every 30 ms; totalTime keeps
     * the full duration for the progress math.
     */
    class CountdownProgressTimer(
        private val totalTime: Long,
        private val view: LongPressGiftRepeatSendView,
        interval: Long
    ) : CountDownTimer(interval, 30) {

        override fun onTick(millisUntilFinished: Long) {
            // 更新进度
            val progress =
                360 * (totalTime - 500 - millisUntilFinished) / (totalTime - 500)
            view.binding!!.progressView.setProgress(progress.toFloat())
        }

        override fun onFinish() {
            // The last tick may stop short of the end, so finishing sets the ring to a full 360.
            view.binding!!.progressView.setProgress(360F)
        }
    }
}
