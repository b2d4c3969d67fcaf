/*
 * A text view that renders emoji spans with itself as their Drawable.Callback and throttles the
 * redraws that animated emoji request. Every non-empty setText goes through
 * EmojiTextRenderer.addEmojis before reaching the base class. Touch handling also adjusts the
 * selection before passing the event on.
 */
package com.obrovan.core.uikit.emoji.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.SystemClock
import android.text.Selection
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.TextView
import render.EmojiTextRenderer

class UiKitEmojiconGifTextView(context: Context?, attrs: AttributeSet?) : UiKitEmojiconTextView(context, attrs), Drawable.Callback {


    private var lastInvalidateTime = 0L

    override fun invalidateDrawable(who: Drawable) {
        invalidateThrottled()
    }

    /**
     * Redraws only when more than 60 ms have passed since the last one and the view is attached;
     * earlier frames are dropped.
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
        // Converts the callback's absolute uptimeMillis time into the relative delay that
        // postDelayed expects.
        postDelayed(what, l - SystemClock.uptimeMillis())
    }

    override fun unscheduleDrawable(who: Drawable, what: Runnable) {
        removeCallbacks(what)
    }

    override fun setText(text: CharSequence?, type: TextView.BufferType?) {
        var final: CharSequence? = text
        // Null or empty text skips rendering and is passed to the base class unchanged.
        if (!TextUtils.isEmpty(final)) {
            val sp = SpannableStringBuilder(final)
            EmojiTextRenderer.addEmojis(
                context, sp, emojiconSize,
                emojiconAlignment, defaultTextSize, emojiconMode, emojiconLimit, useSystemDefault, this
            )
            final = sp
        }
        super.setText(final, type)
    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        // re-set the text on touch down while a range is selected; place the cursor at the end when there is no selection
        try {
            val selection = this.selectionStart
            val selectionEnd = this.selectionEnd

            // Negative offsets mean no selection, so the caret is placed at the end. This needs
            // text to be a Spannable; otherwise the cast throws and is caught below.
            if (selection < 0 || selectionEnd < 0) {
                Selection.setSelection(text as Spannable, text.length)
            } else {
                if (selection != selectionEnd) {
                    // On touch down with a range selected, clearing and re-setting the text drops
                    // the selection, and the re-set text goes through addEmojis again.
                    if (event.actionMasked == MotionEvent.ACTION_DOWN) {
                        val text = text
                        setText(null)
                        setText(text)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The event always reaches super, even after an exception.
        return super.dispatchTouchEvent(event)
    }
}
