/*
 * Rewrites HTML so that each link becomes Markdown [label](url), and marks the given
 * PostExpandableEmojiTextView by whether any link was found. It parses with Html.fromHtml, walks
 * the URLSpans and copies the plain text between them. With no links it resets the view's needSelf
 * flag and color and returns the input unchanged.
 */
package app.util3

import android.graphics.Color
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.style.URLSpan
import com.jalralio.feature.moment.common.view.PostExpandableEmojiTextView

object HtmlLinkConverter {

    fun toMarkdownLinks(htmlText: String?, postExpandableEmojiTextView: PostExpandableEmojiTextView?): String {
        val spannedText = Html.fromHtml(htmlText.orEmpty())
        val spannableStringBuilder =
            SpannableStringBuilder(spannedText)
        val urlSpans = spannableStringBuilder.getSpans(0, spannedText.length, URLSpan::class.java)

        if (urlSpans.isEmpty()) {
            //清除当前的走我的状态
            postExpandableEmojiTextView?.needSelf = false
            postExpandableEmojiTextView?.selfTextColor = Color.parseColor("#303030")
            // This path returns the original string with any HTML markup still in it, while the
            // link path returns text already converted by fromHtml.
            return htmlText.orEmpty()
        }

        val markdownBuilder = StringBuilder()
        var lastEnd = 0

        for (urlSpan in urlSpans) {
            val start = spannableStringBuilder.getSpanStart(urlSpan)
            val end = spannableStringBuilder.getSpanEnd(urlSpan)
            // For example, "a <a href='u'>b</a> c" becomes "a [b](u) c". Link text is copied
            // without escaping brackets.
            markdownBuilder.append(spannedText.subSequence(lastEnd, start).toString())
            markdownBuilder.append("[")
            markdownBuilder.append(spannedText.subSequence(start, end).toString())
            markdownBuilder.append("]")
            markdownBuilder.append("(")
            markdownBuilder.append(urlSpan.url)
            markdownBuilder.append(")")
            lastEnd = end
        }
        // Appends the text after the last link.
        markdownBuilder.append(spannedText.subSequence(lastEnd, spannedText.length).toString())

        postExpandableEmojiTextView?.needSelf = true
        postExpandableEmojiTextView?.selfTextColor = Color.parseColor("#F7B500")
        return markdownBuilder.toString()
    }
}
