/*
 * Replaces bracketed codes in a Spannable with ImageSpans drawn from EmojiCodes. All public entry
 * points funnel into applyEmojis. The editor and update variants always draw every code, while
 * addEmojis passes the caller's limit. Existing ImageSpans are cleared before each pass, so the
 * text can be run through again after edits.
 */
package render

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.style.DynamicDrawableSpan
import android.text.style.ImageSpan
import androidx.core.content.ContextCompat
import app.emoji.EmojiCodes

/**
 * Draws the app's bracketed emoji codes ("[smile]", see EmojiCodes) in a text as images of the
 * emoji size; emojiLimit caps how many are drawn (-1 for all).
 */
object EmojiTextRenderer {
    /**
     * Matches a '[', one or more characters that are not brackets, then ']'. In "[[smile]" only
     * "[smile]" matches, and "[]" never matches.
     */
    private val pattern = Regex("\\[[^\\[\\]]+]")

    @JvmStatic
    @JvmOverloads
    fun applyEmojis(
        context: Context, text: Spannable, emojiSize: Int, alignment: Int, textSize: Int,
        mode: Int, emojiLimit: Int, useSystemDefault: Boolean, callback: Drawable.Callback? = null
    ) {
        // With system default set, the text is left as is, including any ImageSpans from an
        // earlier pass.
        if (useSystemDefault) return
        // Clears every ImageSpan in the text, not only ones added here, so repeated passes do not
        // stack images.
        text.getSpans(0, text.length, ImageSpan::class.java).forEach { text.removeSpan(it) }
        var count = 0
        for (match in pattern.findAll(text)) {
            // A negative limit draws all codes, 0 draws none, and 3 stops after the third drawn
            // image.
            if (emojiLimit >= 0 && count >= emojiLimit) break
            // Bracketed text that is not a known code is skipped and does not count toward the
            // limit.
            val resId = EmojiCodes.codes[match.value] ?: continue
            val drawable = ContextCompat.getDrawable(context, resId) ?: continue
            // A non-positive emojiSize falls back to textSize, so emojiSize 0 with textSize 42
            // gives 42x42 bounds.
            val size = if (emojiSize > 0) emojiSize else textSize
            drawable.setBounds(0, 0, size, size)
            drawable.callback = callback
            // Only ALIGN_BASELINE is kept; any other alignment value becomes ALIGN_BOTTOM.
            val align = if (alignment == DynamicDrawableSpan.ALIGN_BASELINE) alignment else DynamicDrawableSpan.ALIGN_BOTTOM
            // range.last is inclusive, so the +1 gives the exclusive end: "[smile]" at index 4
            // spans 4 until 11.
            text.setSpan(ImageSpan(drawable, align), match.range.first, match.range.last + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            count++
        }
    }

    @JvmStatic
    fun applyEditorEmojis(context: Context, text: Spannable?, emojiSize: Int, alignment: Int, textSize: Int, useSystemDefault: Boolean) {
        text ?: return
        // A null text is ignored. Otherwise every code is drawn (limit -1) with no drawable
        // callback.
        applyEmojis(context, text, emojiSize, alignment, textSize, 0, -1, useSystemDefault)
    }

    fun updateEmojis(
        context: Context, text: Spannable?, emojiSize: Int, alignment: Int, textSize: Int,
        useSystemDefault: Boolean, callback: Drawable.Callback?
    ) {
        text ?: return
        // Same as the editor variant, but passes the callback through to each drawable.
        applyEmojis(context, text, emojiSize, alignment, textSize, 0, -1, useSystemDefault, callback)
    }

    fun addEmojis(
        context: Context, text: Spannable, emojiSize: Int, alignment: Int, textSize: Int,
        mode: Int, emojiLimit: Int, useSystemDefault: Boolean, callback: Drawable.Callback?
    ) = applyEmojis(context, text, emojiSize, alignment, textSize, mode, emojiLimit, useSystemDefault, callback)
}
