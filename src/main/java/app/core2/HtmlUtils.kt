/*
 * Turns HTML text into styled text; null or empty input gives an empty string.
 */
package app.core2

import android.text.Html
import text.isNullOrEmpty

object HtmlUtils {
    @JvmStatic
    fun fromHtml(content: String?): CharSequence {
        if (content.isNullOrEmpty()) return ""
        return Html.fromHtml(content, Html.FROM_HTML_MODE_COMPACT)
    }
}
