/*
 * Turns simple HTML into a Compose AnnotatedString in two steps: HtmlCompat parses the markup into
 * a Spanned in legacy mode, then buildAnnotatedString walks it run by run and converts each run's
 * Android spans through toSpanStyle. Only bold, italic, underline and foreground color carry over.
 */
package app.chat.utils

import android.graphics.Typeface
import android.text.Spanned
import android.text.style.CharacterStyle
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.core.text.HtmlCompat

object HtmlTextParser {

    /**
     * 将字符串HTML转为Compose支持的AnnotatedString
     * 支持多颜色配置，如：<font color='#FFE469'>哈哈哈</font><font color='#EA53F6'>回复</font><font color='#EA53F6'>哈哈哈</font>
     */
    fun parseHtml(html: String): AnnotatedString {
        val spanned: Spanned =
                HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY)
        return buildAnnotatedString(spanned)
    }

    // 解析16进制颜色为Color
    fun parseHexColor(hex: String): Color {
        return try {
            // OR with 0xFF000000 forces full opacity, so "#FFE469" becomes 0xFFFFE469 and any
            // alpha in an 8-digit value is overridden. Non-hex text gives opaque white.
            Color(hex.removePrefix("#").toLong(16) or 0xFF000000)
        } catch (e: Exception) {
            Color(0xFFFFFFFF)
        }
    }

    fun buildAnnotatedString(spanned: Spanned): AnnotatedString {
        val builder = AnnotatedString.Builder()
        val text = spanned.toString()
        var start = 0
        while (start < text.length) {
            // Each run ends where any span starts or ends, so its span set is fixed. getSpans then
            // returns every span covering the run, and later spans override earlier ones on the
            // same property, such as color.
            val end = spanned.nextSpanTransition(start, text.length, CharacterStyle::class.java)
            val substring = text.substring(start, end)
            val spans = spanned.getSpans(start, end, CharacterStyle::class.java)
            var spanStyle = SpanStyle()
            for (span in spans) {
                spanStyle = spanStyle.merge(toSpanStyle(span))
            }
            builder.withStyle(spanStyle) {
                append(substring)
            }
            start = end
        }
        return builder.toAnnotatedString()
    }

    fun toSpanStyle(style: CharacterStyle): SpanStyle {
        return when(style) {
            is StyleSpan -> {
                // Only plain BOLD or ITALIC map to a style, and any other value yields an empty
                // style.
                when (style.style) {
                    Typeface.BOLD -> SpanStyle(fontWeight = FontWeight.Bold)
                    Typeface.ITALIC -> SpanStyle(fontStyle = FontStyle.Italic)
                    else -> SpanStyle()
                }
            }
            is UnderlineSpan -> SpanStyle(textDecoration = TextDecoration.Underline)
            is ForegroundColorSpan -> SpanStyle(color = Color(style.foregroundColor))
            else -> SpanStyle()
        }
    }
}
