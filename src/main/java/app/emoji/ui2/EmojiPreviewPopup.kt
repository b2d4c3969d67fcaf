/*
 * Shows an emoji preview popup above a touch point and stops the emoji grid from scrolling while
 * the popup is open. Callers fill the popup through setPreviewContent or one of the show* helpers,
 * which load the image through ImageCache and show or hide the caption. They then call
 * showArrowAt, which clamps the popup inside the screen, moves its arrow onto the touch x, and
 * ends in the overridden showAtLocation. That override turns gridLayoutManager scrolling off, and
 * dismiss turns it back on. Call setSize before showArrowAt, because previewWidth feeds the
 * horizontal clamping.
 */
package app.emoji.ui2

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import app.cache4.ImageCache
import app.util2.DisplayUtils
import app.util2.dpToPx
import com.obrovan.core.uikit.emoji.adapter.EmojiGridLayoutManager
import com.obrovan.core.uikit.emoji.bean.EmojiCustom
import com.obrovan.core.uikit.emoji.bean.EmojiGif
import com.obrovan.core.uikit.emoji.view.UiKitTriangleView
import emoji.EmojiIds
import emoji.EmojiLayouts
import emoji.EmojiSdk

class EmojiPreviewPopup(context: Context) : PopupWindow(context) {

    private val tag = EmojiPreviewPopup::class.java.simpleName

    /**
     * Read by showArrowAt, where half of this width plus 16dp sets how close to a screen edge the
     * popup may be centred; it is replaced only by setSize.
     */
    private var previewWidth: Int = dpToPx(108f)

    private var previewHeight: Int = dpToPx(108f)

    /**
     * The grid whose scrolling is switched off on show and on again on dismiss; while it is null,
     * neither call changes anything.
     */
    @JvmField var gridLayoutManager: EmojiGridLayoutManager? = null

    init {
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        isOutsideTouchable = true
        isFocusable = true
        // A background drawable is set so that touches outside can dismiss the popup; transparent
        // leaves only the inflated layout visible.
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        contentView = LayoutInflater.from(context)
            .inflate(EmojiLayouts.item_emoji_preview, null, false)
    }


    /**
     * The text parameter defaults to an empty string, so image-only callers get the caption
     * TextView set to GONE, which takes no space; null behaves the same.
     */
    fun setPreviewContent(url: String?, text: String? = "") {
        contentView?.findViewById<ImageView>(EmojiIds.itemImagePreviewImageView)?.let {
            ImageCache.displayImage(contentView?.context, it, url)
        }

        if (!TextUtils.isEmpty(text)) {
            contentView?.findViewById<TextView>(EmojiIds.itemImagePreviewTextView)?.text = text
            contentView?.findViewById<TextView>(EmojiIds.itemImagePreviewTextView)?.visibility =
                View.VISIBLE
        } else {
            contentView?.findViewById<TextView>(EmojiIds.itemImagePreviewTextView)?.visibility =
                View.GONE
        }
    }

    fun showCustomEmoji(emoji: EmojiCustom) {
        // Uses the animated gif URL when it is non-empty and otherwise the png, with the emoji
        // name as the caption.
        val url = if (!TextUtils.isEmpty(emoji.gif)) {
            emoji.gif
        } else {
            emoji.png
        }

        setPreviewContent(url, emoji.name)
    }

    fun showGifEmoji(emoji: EmojiGif) {
        // There is no caption argument, so the text view is hidden; if origin is null, a null URL
        // is handed to ImageCache.
        val gif = emoji.origin?.gif
        setPreviewContent(gif)
    }


    override fun dismiss() {
        // Re-enables grid scrolling that showAtLocation disabled, so the two calls must stay
        // paired.
        super.dismiss()
        EmojiSdk.logger.i(tag, "dismiss")
        gridLayoutManager?.setScrollEnabled(true)
    }

    fun showEmojiUrl(emoji: String) {
        setPreviewContent(emoji)
    }

    /**
     * Takes sizes in dp, converts them to px and writes them into the image view's existing layout
     * params; the new previewWidth also changes where showArrowAt places the popup.
     */
    fun setSize(width: Float, height: Float) {
        this.previewWidth = dpToPx(width)
        this.previewHeight = dpToPx(height)
        contentView?.findViewById<ImageView>(EmojiIds.itemImagePreviewImageView)?.layoutParams?.width =
            this.previewWidth
        contentView?.findViewById<ImageView>(EmojiIds.itemImagePreviewImageView)?.layoutParams?.height =
            this.previewHeight
    }

    override fun showAtLocation(parent: View?, gravity: Int, x: Int, y: Int) {
        super.showAtLocation(parent, gravity, x, y)
        EmojiSdk.logger.i(tag, "showAtLocation")
        // Grid scrolling stays off for as long as the popup is visible, until dismiss runs.
        gridLayoutManager?.setScrollEnabled(false)
    }

    fun setGridLayoutManager(layoutManager: EmojiGridLayoutManager?) {
        this.gridLayoutManager = layoutManager
    }

    /**
     * Positions the popup so the arrow's midpoint sits at screen x and the popup's bottom sits at
     * y. At density 1 with a 108dp preview, equalPadding is 70 and the edge threshold is 78. For
     * x=50, the arrow is at 33 and the popup at 8. For x=500 on a 1080px screen, the arrow is at
     * 61 and the popup at 430. For x=1050, the arrow is at 109 and the popup at 932. In every
     * case, popup x + arrowX + 9 equals x.
     */
    fun showArrowAt(parent: View?, x: Int, y: Int) {
        EmojiSdk.logger.i(tag, "showAtLocation parent = $parent ,before x = $x , y = $y")
        val equalPadding = previewWidth / 2 + dpToPx(16f)
        //两边留白
        val margin = dpToPx(8f)

        val screenWidth = DisplayUtils.screenWidth
        val screenHeight = DisplayUtils.getScreenHeight()
        var arrowX : Float
        when {
            x < equalPadding + margin -> {
                // Near the left edge, the popup is pinned at margin, so the arrow moves left by
                // that margin plus half an 18dp span.
                arrowX = (x - margin - (dpToPx(18f) / 2)).toFloat()
            }

            screenWidth - x >= equalPadding + margin -> {
                arrowX = (equalPadding - (dpToPx(18f) / 2)).toFloat()
            }

            else -> {
                val equalWidth = equalPadding * 2 + margin
                // Near the right edge, the popup is pinned at screenWidth - equalWidth, so the
                // arrow's offset is x minus that left edge.
                arrowX = ((x - (screenWidth - equalWidth)) - (dpToPx(18f) / 2)).toFloat()
            }
        }
        EmojiSdk.logger.i(tag, "showAtLocation arrowX = $arrowX" + " ")
        contentView?.findViewById<UiKitTriangleView>(EmojiIds.arrowView)?.x = arrowX


        // A MeasureSpec of 0 means UNSPECIFIED, so this measures the wrap-content height, which is
        // subtracted from y to lift the popup above the touch point.
        contentView?.measure(0, 0)
        val yOffset = (contentView?.measuredHeight ?: 0)
        var tempX = x

        when {
            x < equalPadding + margin -> {
                tempX = margin
            }

            screenWidth - x >= equalPadding + margin -> {
                tempX -= equalPadding
            }

            else -> {
                val equalWidth = equalPadding * 2 + margin
                tempX = screenWidth - equalWidth
            }
        }
        EmojiSdk.logger.i(
            tag,
            "showAtLocation parent = $parent ,after x = $tempX , y = ${y - yOffset}"
        )
        // NO_GRAVITY makes tempX and y - yOffset absolute offsets in the parent's window; the call
        // goes through the override that disables scrolling.
        showAtLocation(parent, Gravity.NO_GRAVITY, tempX, y - yOffset)
    }


}
