/*
 * Shows floating chat messages one at a time in a reused layout. enqueue adds a message and binds
 * it through setData once it is the only queued one. setData fills avatar or icon, styled text,
 * button and right image, then plays the enter animation. When that animation ends, hideRunnable
 * is posted for the message's displayTime. A click, or the end of the exit animation, leads to
 * showNextMessage, which hides the root, drops the queue head and binds the new head. The head of
 * messageQueue is therefore the message currently bound, and removal happens only in
 * showNextMessage.
 */
package com.obrovan.core.liveroom.ui.chat.ui.view

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Handler
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils

import androidx.constraintlayout.widget.ConstraintLayout

import app.binding5.LiveRoomItemBinding
import app.chat.utils.HexColorValidator
import app.core2.HtmlUtils
import app.image.ImageLoader
import app.util2.DisplayUtils
import app.util2.dpToPx

import chat.floatview.BottomFloatHideAction
import chat.floatview.BottomFloatViewBinder

import liveroom.R
import com.obrovan.core.liveroom.repo.bean.BottomFloatChatMsg
import com.obrovan.core.liveroom.ui.chat.bean.ImageMedalBean

import text.isNullOrEmpty

/**
 * 底部动态悬浮区
 */
class BottomFloatChatMsgView(context: Context, attrs: AttributeSet) :
    ConstraintLayout(context, attrs) {
    private val tag = BottomFloatChatMsgView::class.java.simpleName

    private val messageQueue = arrayListOf<BottomFloatChatMsg>()

    /**
     * Placed between consecutive contentList strings when building the text.
     */
    val separator = " " //分隔符
    private val contentBuilder = SpannableStringBuilder()
    /**
     * segmentStart and segmentEnd bound the latest appended string segment; for ["ab","cde"] they
     * go 0..2, then 3..6 in "ab cde".
     */
    private var segmentStart = 0
    private var segmentEnd = 0

    /**
     * The no-argument Handler uses the constructing thread's looper, so the delayed hide and the
     * posted exit animation both run on that thread.
     */
    private val handler = Handler()

    private var hideAction: () -> Unit = BottomFloatHideAction(this)

    // one Runnable instance, so that removeCallbacks matches what postDelayed queued
    private val hideRunnable = Runnable { hideAction() }

    /**
     * Built on the first getMBinding call and reused for every later message.
     */
    private val mBinding: Lazy<LiveRoomItemBinding> = lazy(BottomFloatViewBinder(this))

    private fun getMBinding(): LiveRoomItemBinding {
        return mBinding.value
    }

    /**
     * The whole view stays invisible until startEnterAnimation. The root is capped at 70% of
     * screen width minus 8dp, e.g. 756px minus 8dp on a 1080px screen.
     */
    init {
        this.visibility = View.INVISIBLE
        getMBinding().layoutRoot.maxWidth =
            (DisplayUtils.screenWidth * 0.70).toInt() - 8.dpToPx()
    }

    private fun setContent(msg: BottomFloatChatMsg) {
        // An invalid colour string is skipped, so the text keeps whatever colour the previous
        // message set.
        if (HexColorValidator.isHexColor(msg.contentColor)) {
            getMBinding().textContent.setTextColor(Color.parseColor(msg.contentColor))
        }
        // The builder and offsets are reused across messages and must be reset, or old text would
        // stay in front.
        contentBuilder.clear()
        segmentStart = 0
        segmentEnd = 0
        val textView = getMBinding().textContent
        (textView.layoutParams as ConstraintLayout.LayoutParams).apply {
            // A medal image in contentList gives a 9dp text bottom margin and 1.5dp vertical root
            // padding; otherwise 0dp and 8dp.
            bottomMargin = if (msg.contentList?.find { it is ImageMedalBean } != null) 9.dpToPx()
            else 0.dpToPx()
            textView.layoutParams = this
        }
        ((if (msg.contentList?.find { it is ImageMedalBean } != null) 1.5 else 8).dpToPx())
            .toInt().let { bottomMarginAndTop ->
                getMBinding().layoutRoot.setPadding(
                    10.dpToPx(),
                    bottomMarginAndTop,
                    10.dpToPx(),
                    bottomMarginAndTop
                )
            }
        // Only String items are appended here. The separator depends on the item's index in
        // contentList, not on how many strings were appended.
        msg.contentList?.forEachIndexed { index, item ->
            if (item is String) {
                // Strings containing "font" are parsed as HTML so their font markup renders as
                // styling.
                val text = if (item.contains("font")) {
                    HtmlUtils.fromHtml(item)
                } else {
                    item
                }

                // track where this segment sits, counting a separator before every segment but the first
                segmentStart = segmentEnd + (if (index == 0) "" else separator).length
                segmentEnd = segmentStart + (text?.length ?: 0)
                contentBuilder.append(if (index == 0) "" else separator)
                contentBuilder.append(text)
            }
        }
        getMBinding().textContent.text = contentBuilder
    }

    private fun setData(msg: BottomFloatChatMsg) {
        getMBinding().apply {
            // Both images are hidden first, because the reused view may still show one from the
            // last message.
            imageRight.visibility = View.GONE
            imageLeft.visibility = View.GONE
        }

        // An avatar goes into imageLeft; without one, leftIcon is loaded into imageRight.
        if (!msg.avatarUrl.isNullOrEmpty()) {
            getMBinding().imageLeft.visibility = View.VISIBLE
            ImageLoader.loadImage(getMBinding().imageLeft, msg.avatarUrl)
        } else {
            getMBinding().imageRight.visibility = View.VISIBLE
            ImageLoader.loadImage(getMBinding().imageRight, msg.leftIcon)
        }


        setContent(msg)


        msg.bottomBtn?.bgColor?.let {
            // A null colour leaves the earlier filter in place, and an invalid one falls back to a
            // fixed colour. SRC mode paints the background in that solid colour.
            val colorTag = if (!HexColorValidator.isHexColor(it)) "#E64560" else it
            getMBinding().titleText.background.colorFilter =
                PorterDuffColorFilter(Color.parseColor(colorTag), PorterDuff.Mode.SRC)
        }


        msg.bgColor?.let {
            val colorTag = if (!HexColorValidator.isHexColor(it)) "#ffffff" else it
            getMBinding().layoutRoot.background.colorFilter =
                PorterDuffColorFilter(Color.parseColor(colorTag), PorterDuff.Mode.SRC)
        }

        // The button shows only when its content is non-empty.
        getMBinding().titleText.visibility = if (!msg.bottomBtn?.content.isNullOrEmpty()) {
            View.VISIBLE
        } else {
            View.GONE
        }

        getMBinding().titleText.text =
            if (msg.bottomBtn?.content?.contains("font") == true) {
                HtmlUtils.fromHtml(msg.bottomBtn?.content ?: "")
            } else {
                msg.bottomBtn?.content
                    ?: ""
            }

        val visible = if (!msg.rightImageUrl.isNullOrEmpty()) {
            View.VISIBLE
        } else {
            View.GONE
        }
        getMBinding().imageBottom.visibility = visible
        if (!msg.rightImageUrl.isNullOrEmpty()) {
            ImageLoader.loadImage(getMBinding().imageBottom, msg.rightImageUrl)
        }

        // Both click handlers remove the pending hideRunnable before advancing, so an old timer
        // cannot cut short the next message.
        getMBinding().stateLayout.setOnClickListener(View.OnClickListener {
            msg.onLeftClick?.invoke(msg)
            handler.removeCallbacks(hideRunnable)
            showNextMessage()
        })

        getMBinding().layoutRoot.contentDescription = msg.eventName ?: ""
        getMBinding().layoutRoot.setOnClickListener {
            msg.onClick?.invoke(msg)
            handler.removeCallbacks(hideRunnable)
            showNextMessage()
        }
        startEnterAnimation(msg)
    }

    /**
     * Stops the hide timer and any running animation but keeps the queue unchanged.
     */
    fun cancelPending() {
        handler.removeCallbacks(hideRunnable)
        getMBinding().layoutRoot.clearAnimation()
    }

    /**
     * Removes the message that was showing, then binds the new head. On an empty queue it only
     * hides the root, while the outer view stays visible.
     */
    fun showNextMessage() {
        getMBinding().layoutRoot.visibility = View.GONE
        if (messageQueue.size > 0) {
            messageQueue.removeFirst()
        }
        if (messageQueue.size > 0) {
            setData(messageQueue[0])
        }
    }

    fun enqueue(chatRoomMsg: BottomFloatChatMsg) {
        // Messages arriving while the root is visible are dropped, not queued.
        if (getMBinding().layoutRoot.visibility == View.VISIBLE) return
        messageQueue.add(chatRoomMsg)
        // A size of one means nothing else was bound, so the message is shown at once.
        if (messageQueue.size == 1) {
            setData(messageQueue.first())
        }
    }

    fun startExitAnimation() {
        // Loaded fresh on each call. Its end callback advances the queue the same way a click
        // does.
        val exitAnimation = AnimationUtils.loadAnimation(context, R.anim.float_exit)
        exitAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {

            }

            override fun onAnimationEnd(animation: Animation?) {
                showNextMessage()
            }

            override fun onAnimationRepeat(animation: Animation?) {
            }
        })
        // Posting starts the animation on the handler's thread, even when called from elsewhere.
        handler.post {
            getMBinding().layoutRoot.startAnimation(exitAnimation)
        }
    }

    fun startEnterAnimation(chatRoomMsg: BottomFloatChatMsg) {
        this.visibility = View.VISIBLE
        getMBinding().layoutRoot.visibility = View.VISIBLE
        val enterAnimation = AnimationUtils.loadAnimation(context, R.anim.float_enter)
        enterAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {

            }

            override fun onAnimationEnd(animation: Animation) {

                // The hide is scheduled only after entry finishes, so displayTime, in
                // milliseconds, counts from the end of the enter animation.
                handler.postDelayed(hideRunnable, chatRoomMsg.displayTime)
            }

            override fun onAnimationRepeat(animation: Animation) {
            }
        })
        getMBinding().layoutRoot.startAnimation(enterAnimation)
    }
}
