/*
 * Shows a positive lucky number as a row of digit images led by an operator image, over a
 * background chosen by level, and clears itself after a delay. showLuckyGold drives it: it empties
 * the content, splits the number into digits, sets the background, adds the images, then restarts
 * a timer whose emission clears the display on the main thread. The timer's Disposable is the
 * shared state; a new display or a detach from the window cancels it.
 */
package com.obrovan.core.liveroom.ui.common

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import chars.CharDigitUtils
import app.binding5.ContainerListBinding
import disposables.Disposable
import reactive.GStateImpl
import reactive.VpState
import res.LuckyGoldResources
import schedulers.SchedulerProvider
import uithread.UiSchedulers
import app.util2.DisplayUtils
import java.util.ArrayList
import java.util.concurrent.TimeUnit

/**
 * 幸运金数字展示
 *
 */
class LuckyGoldNumberView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated and attached in the constructor, so the container and content exist before any show
     * call.
     */
    private val binding = run {
        ContainerListBinding.inflate(LayoutInflater.from(context)).also {
            addView(it.root)
        }
    }

    private val operateRes: Int
        get() = LuckyGoldResources.operate;

    /**
     * Holds the pending auto-clear timer; at most one is kept, because startTimer cancels before
     * subscribing.
     */
    private var disposable: Disposable? = null


    //设置幸运金外面的背景
    private fun setLuckyGoldBg(resId: Int) {
        binding.container.setBackgroundResource(resId);
    }


    private fun addDigitImages(digList: List<Int>, imageWidth: Int, imageHeight: Int) {
        digList.forEach {
            val imageView = createDigitView(imageWidth, imageHeight)
            imageView.setImageResource(getDigitRes(it))
            binding.content.addView(imageView)
        }
    }

    private fun addOperateImage(imageWidth: Int, imageHeight: Int) {
        val imageView = createDigitView(imageWidth, imageHeight)
        imageView.setImageResource(operateRes)
        binding.content.addView(imageView)
    }

    //添加幸运金幸运号展示
    fun showNumber(digList: List<Int>, imageWidth: Int, imageHeight: Int) {
        // Appends without clearing, so a direct call adds to the images already shown;
        // showLuckyGold clears first.
        addOperateImage(imageWidth, imageHeight)
        addDigitImages(digList, imageWidth, imageHeight)
    }

    private fun cancelTimer() {
        disposable?.let {
            if (!it.isDisposed()) {
                it.dispose()
            }
        }
        disposable = null
    }

    private fun clearNumber() {
        binding.container.setBackgroundResource(0)
        binding.content.removeAllViews()
    }

    private fun createDigitView(imageWidth: Int, imageHeight: Int): ImageView {
        val imageView = ImageView(context)
        // Width and height arrive in dp and are converted to pixels here.
        val params = LinearLayout.LayoutParams(
            DisplayUtils.dpToPx(imageWidth),
            DisplayUtils.dpToPx(imageHeight)
        )
        imageView.layoutParams = params
        return imageView
    }

    //获取幸运金外部背景图片
    private fun getBackgroundRes(level: Int): Int {
        // Levels 1 to 4 map to backgrounds; any other level, including the default 0, yields 0,
        // which leaves no background.
        return when (level) {
            1 -> LuckyGoldResources.bgLevel1
            2 -> LuckyGoldResources.bgLevel2
            3 -> LuckyGoldResources.bgLevel3
            4 -> LuckyGoldResources.bgLevel4
            else -> 0
        }
    }

    private fun toDigitList(number: Int): List<Int> {
        // Callers pass only positive numbers, so the string has no minus sign; 305 becomes [3, 0,
        // 5].
        val str = number.toString()
        val digits = ArrayList<Int>(str.length)
        for (i in str.indices) {
            val digit = CharDigitUtils.toDigit(str[i])
            digits.add(digit)
        }
        return digits
    }

    private fun getDigitRes(digit: Int): Int {
        // Values outside 0 to 9 give resource 0, which leaves that image empty.
        return when (digit) {
            0 -> LuckyGoldResources.digit0
            1 -> LuckyGoldResources.digit1
            2 -> LuckyGoldResources.digit2
            3 -> LuckyGoldResources.digit3
            4 -> LuckyGoldResources.digit4
            5 -> LuckyGoldResources.digit5
            6 -> LuckyGoldResources.digit6
            7 -> LuckyGoldResources.digit7
            8 -> LuckyGoldResources.digit8
            9 -> LuckyGoldResources.digit9
            else -> 0
        }
    }


    fun showLuckyGold(luckyNumber: Int, bgLevel: Int = 0, imageWidth: Int = 7, imageHeight: Int = 12, duration: Long = 2000) {
        // Zero or negative numbers return early and leave the current display and its timer
        // untouched.
        if (luckyNumber <= 0) {
            return
        }
        clearNumber()
        val digList = toDigitList(luckyNumber)
        setLuckyGoldBg(getBackgroundRes(bgLevel))
        showNumber(digList, imageWidth, imageHeight)
        startTimer(duration)
    }

    private fun startTimer(duration: Long) {
        // Cancelling first makes a new call restart the countdown; with a duration at or below
        // zero, the number stays until the next showLuckyGold call.
        cancelTimer()
        if (duration <= 0) {
            return
        }
        // The timer runs on a background scheduler but is observed on the main thread, because
        // clearNumber touches views; onSubscribe keeps the Disposable so the timer can be
        // cancelled.
        VpState.timer(duration, TimeUnit.MILLISECONDS).subscribeOn(SchedulerProvider.background()).observeOn(UiSchedulers.main()).subscribe(object : GStateImpl<Long> {
            override fun onSubscribe(d: Disposable) {
                disposable = d
            }

            override fun onNext(t: Long) {
                clearNumber()
            }

            override fun onError(e: Throwable) {
            }

            override fun onComplete() {
            }
        })
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancelling on detach keeps a pending clear from running after the view has left the
        // window.
        cancelTimer()
    }
}
