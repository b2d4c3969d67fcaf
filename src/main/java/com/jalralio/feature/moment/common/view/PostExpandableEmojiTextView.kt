/*
 * ExpandableTextView that renders emoji spans into every text it receives and, when marked
 * expandable, limits the visible lines to collapsedLines. Attributes read in init set the emoji
 * size, alignment, padding, limit and system-default flag that setText passes to
 * EmojiTextRenderer. Before the parent lays out content, setContent writes a cached width into the
 * parent's state through reflection. That width lives in the companion, so every instance shares
 * it.
 */
package com.jalralio.feature.moment.common.view

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.util.AttributeSet
import android.widget.TextView
import com.ctetin.expandabletextviewlibrary.ExpandableTextView
import render.EmojiTextRenderer
import java.lang.reflect.Field
import app.log2.AppLogHolder
import moment.ExpandableStyleable

class PostExpandableEmojiTextView(context: Context, attrs: AttributeSet?) :
    ExpandableTextView(context, attrs) {
    private var emojiconSize = 0

    private var emojiAlignment = 0
    private var emojiPadding = 0
    private var useSystemDefault = false
    private var defaultTextSize = 0

    private var emojiLimit = -1

    private var expandable = false
    private var collapsedLines = 0
    private var tag = PostExpandableEmojiTextView::class.java.simpleName

    init {
        // Writes a string into a static field of the parent through reflection, and swallows any
        // failure so construction continues.
        try {
            val field =
                ExpandableTextView::class.java.getDeclaredField("L")
            field.isAccessible = true
            field.set(ExpandableTextView::class.java, " Website link")
        } catch (_: Exception) {
        }

        emojiLimit = -1
        initAttributes(attrs)
    }

    private fun initAttributes(attrs: AttributeSet?) {
        defaultTextSize = textSize.toInt()

        if (attrs == null) {
            emojiconSize = textSize.toInt()
        } else {
            val styledAttrs =
                context.obtainStyledAttributes(attrs, ExpandableStyleable.EmojiconTextView)
            emojiconSize =
                styledAttrs.getDimension(ExpandableStyleable.EmojiconTextView_emojiconSize, textSize).toInt()
            emojiAlignment = styledAttrs.getInt(ExpandableStyleable.EmojiconTextView_emojiconAlignment, 1)
            emojiPadding = styledAttrs.getInteger(ExpandableStyleable.EmojiconTextView_emojiconPadding, 0)
            emojiLimit = styledAttrs.getInteger(ExpandableStyleable.EmojiconTextView_emojiconLimit, -1)
            useSystemDefault =
                styledAttrs.getBoolean(ExpandableStyleable.EmojiconTextView_emojiconUseSystemDefault, false)
            collapsedLines = styledAttrs.getInt(ExpandableStyleable.EmojiconTextView_collapsedLines, 0)
            styledAttrs.recycle()


            val styledAttrs2 =
                context.obtainStyledAttributes(attrs, ExpandableStyleable.ExpandableText)
            expandable =
                styledAttrs2.getBoolean(ExpandableStyleable.ExpandableText_expandable, false)
            styledAttrs2.recycle()
        }

        // Reassigning text runs setText again, so the emoji spans are rebuilt with the attribute
        // values just read.
        text = text
    }

    /**
     * Changes only text that contains "Collapse" and has a first "[" with no "]" at or after it.
     * In that case, if the first space comes within 5 characters after the "[", that span becomes
     * one space. For "ab[xy Collapse", "[" is at 2 and the space is at 5, so "[xy" becomes " ",
     * giving "ab  Collapse".
     */
    fun formatCollapse(text: CharSequence?): CharSequence? {
        if (text == null || !text.contains("Collapse")) return text
        val start = text.indexOf("[")
        if (start != -1) {
            val end = text.indexOf("]")
            if (end >= start) return text

            val index = text.indexOf(" ")
            if (index >= start && index - start <= 5) {
                return text.replaceRange(start, index, " ")
            }
        }
        return text
    }

    /**
     * Writes the cached content width into the parent's private "mWidth" field via reflection
     * before the parent lays out the content.
     */
    override fun setContent(content: String) {
        // The first view with a measured width fixes the shared value, e.g. width 1080 with 16px
        // padding on each side stores 1048. Later instances reuse it even before they are laid
        // out.
        if (cachedWidth <= 0 && width > 0) {
            cachedWidth = width - paddingLeft - paddingRight
        }
        try {
            if (cachedWidth > 0) {
                val field: Field? = this::class.java.superclass?.getDeclaredField("mWidth")
                field?.apply {
                    isAccessible = true
                    setInt(this@PostExpandableEmojiTextView, cachedWidth)
                }
            }
        } catch (ex: NoSuchFieldException) {
            AppLogHolder.logger.e(tag, "setContent:: " + ex.message)
        }

        super.setContent(content)
    }

    fun setEmojiconSize(emojiconSize: Int) {
        this.emojiconSize = emojiconSize
        text = text
    }

    fun setExpand(bExpand: Boolean) {
        // Does nothing unless expandable; expanding, or a collapsedLines of 0 or less, removes the
        // line limit.
        if (!expandable) return
        setMaxLines(if (bExpand || collapsedLines <= 0) Integer.MAX_VALUE else collapsedLines)
    }

    fun setExpandAble(expandable: Boolean) {
        // Takes effect on the next setText or setExpand call.
        this.expandable = expandable
    }


    override fun setText(text: CharSequence?, type: TextView.BufferType?) {
        val formatCollapse = formatCollapse(text)
        val spannableStringBuilder: SpannableStringBuilder?
        if (!TextUtils.isEmpty(formatCollapse)) {
            spannableStringBuilder = SpannableStringBuilder(formatCollapse)
            EmojiTextRenderer.applyEmojis(
                context,
                spannableStringBuilder,
                emojiconSize,
                emojiAlignment,
                defaultTextSize,
                emojiPadding,
                emojiLimit,
                useSystemDefault
            )
        } else {
            spannableStringBuilder = null
        }
        super.setText(spannableStringBuilder, type)

        // Each new text starts collapsed again, so setExpand(true) must follow setText to show all
        // of it.
        if (expandable) {
            setMaxLines(if (collapsedLines <= 0) Int.MAX_VALUE else collapsedLines)
        }
    }

    fun setUseSystemDefault(useSystemDefault: Boolean) {
        // Only stored; it is applied when the text is next set.
        this.useSystemDefault = useSystemDefault
    }

    companion object {
        private const val DEFAULT_MAX_LINES = 8
        private var cachedWidth = 0

    }
}
