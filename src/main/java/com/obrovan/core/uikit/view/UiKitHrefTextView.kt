/*
 * A TextView that fills each {} in a template with a link name, in the order the links are given,
 * and turns those names into clickable spans that pass their Href to a listener.
 * setTemplateAndHrefs posts to the view's queue, stores the template, then hands the list to a
 * single-thread executor, so builds run one at a time in the order they were submitted. reCompile
 * records each name's character range, builds the spannable on that executor thread, and passes
 * the text and LinkMovementMethod update to runDelayed.
 */
package com.obrovan.core.uikit.view

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import app.concurrent.ThreadUtils.runDelayed
import java.io.Serializable
import java.util.concurrent.Executors
import uikit.DialogAnimations
import uikit.Styleable
import uikit.getLogger

class UiKitHrefTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private val TAG = UiKitHrefTextView::class.java.simpleName

    private val placeholder = "{}"
    /**
     * Equality and hashCode use only name and link, so two Hrefs with the same pair collapse into
     * one entry of the hrefs set; range is left out.
     */
    class Href(val name: String, val link: String) : Serializable {
        var range: IntRange = IntRange(0, 0)

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Href) return false

            if (name != other.name) return false
            if (link != other.link) return false

            return true
        }

        override fun hashCode(): Int {
            var result = name.hashCode()
            result = 31 * result + link.hashCode()
            return result
        }

        override fun toString(): String {
            return "Href(name=$name, link=$link)"
        }

    }

    /**
     * mutableSetOf keeps insertion order, so placeholders are filled in the order the Hrefs were
     * passed, with duplicates dropped.
     */
    private val hrefs = mutableSetOf<Href>()

    private val textAppearanceRes: Int

    fun interface OnHrefClickListener {
        fun onHrefClick(href: Href)
    }


    private var underlineText: Boolean = false
    private var onHrefClickListener: OnHrefClickListener? = null

    private fun createClickableSpan(href: Href) = object : ClickableSpan() {

        override fun onClick(widget: View) {
            onHrefClickListener?.onHrefClick(href)
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            // Underlining follows the underlineText attribute instead of ClickableSpan's default.
            ds.isUnderlineText = underlineText
        }
    }

    init {
        isClickable = true
        isFocusable = true
        val typedArray = context.obtainStyledAttributes(attrs, Styleable.UiKitHrefTextView)
        textAppearanceRes = typedArray.getResourceId(
            Styleable.UiKitHrefTextView_textAppearance,
            DialogAnimations.defaultTextAppearance
        )
        setTextAppearance(context, textAppearanceRes)
        underlineText = typedArray.getBoolean(Styleable.UiKitHrefTextView_underlineText, false)
        typedArray.recycle()
    }

    private fun compileHrefs(collection: Collection<Href>) {
        executor.execute { reCompile(collection) }
    }

    private var template = placeholder

    private fun reCompile(refs: Collection<Href>) {
        hrefs.clear()
        hrefs += refs
        var tempStr = "$template"
        // each href fills the next placeholder; remember its range
        hrefs.forEach {
            // For example, the template "Read {} and {}" with Terms and Policy gives ranges 5..10
            // and 15..21. When no {} is left, index is -1 and that Href gets no span.
            var index = tempStr.indexOf(placeholder)
            val endIndex = index + it.name.length
            synchronized(hrefs) {
                it.range = IntRange(index, endIndex)
            }
            if (index >= 0) {
                tempStr = tempStr.replaceFirst(placeholder, it.name)
                getLogger().v(TAG, "reCompile :: template = $tempStr, index = [$index, $endIndex], term = $it")
            }
        }


        val span = SpannableStringBuilder(tempStr)
        hrefs.forEach {
            if (it.range.first >= 0) {
                // range.last is passed as the exclusive end, so the span covers exactly the
                // inserted name.
                span.setSpan(createClickableSpan(it), it.range.first, it.range.last, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            }
        }
        runDelayed {
            getLogger().i(TAG, "reCompile :: span = $span")
            text = span
            movementMethod = LinkMovementMethod.getInstance()
        }
    }

    fun setTemplateAndHrefs(template: String, vararg href: Href) {
        post {
            this.template = template
            compileHrefs(href.asList())
        }
    }

    fun setOnHrefClickListener(listener: OnHrefClickListener?) {
        onHrefClickListener = listener
    }

    /**
     * 串行
     */
    private val executor = Executors.newSingleThreadExecutor()
}
