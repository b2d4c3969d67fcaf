/*
 * Shows a combo counter for quick gifts: each call to onGiftSent raises the count, shows it as
 * "xN" and restarts the progress animation. When the progress view reports that it has finished,
 * the count goes back to zero and the view hides with GONE. The next gift then starts again from
 * x1.
 */
package com.jalralio.feature.live.room.input.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.live.binding.QuickGiftProgressBinding
import app.liveroom.input.LiveInputLogs

class QuickGiftComboView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val logTag = QuickGiftComboView::class.java.simpleName
    private var giftCount = 0

    private var _binding: QuickGiftProgressBinding? =
        QuickGiftProgressBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Fails with a NullPointerException if _binding is null.
     */
    private val binding: QuickGiftProgressBinding
        get() = _binding!!

    init {
        setupRemainingTimeListener()
    }

    fun setupRemainingTimeListener() {
        binding.progressView.setOnRemainingTimeListener(object : QuickGiftProgressView.RemainingTimeListener {
            // Resetting here means that a gift sent after the timer runs out counts from 1.
            override fun onFinished() {
                super.onFinished()
                giftCount = 0
                visibility = GONE
            }
        })
    }

    fun onGiftSent() {
        giftCount++
        LiveInputLogs.logger.d(logTag, "currentGiftCount :: $giftCount")
        binding.progressText.text = "x$giftCount"
        // Restarting on every gift gives the combo a full window again after each send.
        binding.progressView.restartAnimation()
    }

    fun setDuration(duration: Long) {
        binding.progressView.setDuration(duration)
    }
}
