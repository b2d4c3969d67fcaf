/*
 * An edit text whose emoji spans can animate: updateEmojicons re-renders the spans with this view
 * as their Drawable.Callback. Frame updates from those drawables then come back through
 * invalidateDrawable and scheduleDrawable.
 */
package com.obrovan.core.uikit.emoji.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.SystemClock
import android.util.AttributeSet
import render.EmojiTextRenderer

class UiKitEmojiconGifEditText(context: Context?, attrs: AttributeSet?) :
    UiKitEmojiconEditText(context, attrs), Drawable.Callback {

    private var lastInvalidateTime = 0L

    override fun updateEmojicons() {
        EmojiTextRenderer.updateEmojis(context, text, emojiconSize, emojiconAlignment, defaultTextSize, useSystemDefault, this)
    }

    override fun invalidateDrawable(who: Drawable) {
        invalidateThrottled()
    }

    /**
     * Redraws only when more than 60 ms have passed since the last redraw and the view is
     * attached; frames arriving sooner are dropped, not queued.
     */
    private fun invalidateThrottled() {
        val now = System.currentTimeMillis()
        // invalidate at most once every 60 ms
        if (now - lastInvalidateTime > 60 && isAttachedToWindow) {
            lastInvalidateTime = now
            invalidate()
        }
    }

    override fun scheduleDrawable(who: Drawable, what: Runnable, l: Long) {
        // The callback gives an absolute uptimeMillis time, which is turned into a delay for
        // postDelayed; a time already past gives a delay of zero or less.
        postDelayed(what, l - SystemClock.uptimeMillis())
    }

    override fun unscheduleDrawable(who: Drawable, what: Runnable) {
        removeCallbacks(what)
    }
}
