/*
 * Shows a horizontal strip of GIF suggestions for the text typed into an EditText.
 * setUpWithEditText adds a TextWatcher. On every edit it hides the strip and, unless suppressed,
 * asks EmojiManager for matching GIFs, with this view as the callback. onSearchResult shows the
 * strip and rebuilds its thumbnails only for non-empty results whose search word still equals the
 * current text. Tapping a thumbnail passes that item's origin GIF to the select listener and hides
 * the strip.
 */
package com.obrovan.core.uikit.emoji.view

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.obrovan.core.uikit.emoji.bean.EmojiGif
import emoji.EmojiManager
import emoji.R
import app.image.ImageLoader
import app.util2.dpToPx

/**
 * 用于在EditText输入后展示emoji提示，类似@提示
 */
class UiKitEmojiHintView(context: Context, attrs: AttributeSet): HorizontalScrollView(context, attrs),
    EmojiManager.EmojiListener {

    private var container: LinearLayout? = null
    private var editText: EditText? = null
    /**
     * Once suppress sets this, both new fetches and showing of results stop; nothing in this class
     * sets it back to false.
     */
    private var suppressed: Boolean = false
    private var listener: UiKitEmojiView.EmojiSelectListener? = null
    private var windowVisibilityListener: VisibilityListener? = null

    init {
        initViews()
    }

    /**
     * Every show and hide goes through here so windowVisibilityListener sees each change,
     * including the hide on every keystroke.
     */
    private fun applyVisibility(visible: Boolean) {
        visibility = if (visible) VISIBLE else GONE
        windowVisibilityListener?.onVisibilityChanged(visible)
    }

    override fun onSearchResult(result: java.util.ArrayList<EmojiGif>, word: String?) {
        // The word check drops answers for older text: after typing "ab" then "abc", a late result
        // for "ab" no longer matches and is ignored.
        if (!suppressed && result != null && result.isNotEmpty() && word == editText?.text?.toString()) {
            applyVisibility(true)
            setView(result)
        }
    }

    fun suppress() {
        suppressed = true
    }

    /**
     * Called from init; creates the one LinearLayout child the scroll view holds, padded 5dp left
     * and right and 2dp top and bottom.
     */
    fun initViews() {
        setHorizontalScrollBarEnabled(false)
        container = LinearLayout(context)
        container?.setPadding(5.dpToPx(), 2.dpToPx(), 5.dpToPx(), 2.dpToPx())
        container?.setBackgroundColor(ContextCompat.getColor(context, android.R.color.white))
        addView(container)
    }

    fun setListener(listener: UiKitEmojiView.EmojiSelectListener?) {
        this.listener = listener
    }

    /**
     * Each call adds another TextWatcher to the given EditText.
     */
    fun setUpWithEditText(editText: EditText?) {
        this.editText = editText
        editText?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                // Hiding first keeps the strip hidden until a result for the new text arrives and
                // passes the check in onSearchResult.
                applyVisibility(false)
                if (!suppressed) {
                    EmojiManager.getInstance().fetchEmojiGifIfAllowed(context, s.toString(), this@UiKitEmojiHintView)
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

        })
    }

    /**
     * Null or empty data returns early and leaves the previous thumbnails in place.
     */
    fun setView(data: ArrayList<EmojiGif>?) {
        if (data.isNullOrEmpty()) return
        container?.removeAllViews()
        for ((index, item) in data.withIndex()) {
            val view = LayoutInflater.from(context).inflate(R.layout.uikit_emoji_item_gif, null, false)
            val image: ImageView = view.findViewById(R.id.iv_emoji)
            // The strip shows the thumb GIF, but a click sends the origin GIF of the same item.
            ImageLoader.loadUrl(image, item.thumb?.gif)
            container?.addView(view)
            view.setOnClickListener {
                listener?.onEmojiSelected(data[index].origin?.gif)
                applyVisibility(false)
            }
        }
        // Resets the scroll so a new result set starts at its first thumbnail.
        scrollTo(0, 0)
    }

    fun setWindowVisibilityListener(listener: VisibilityListener?) {
        windowVisibilityListener = listener
    }

    interface VisibilityListener {
        fun onVisibilityChanged(visible: Boolean)
    }
}
