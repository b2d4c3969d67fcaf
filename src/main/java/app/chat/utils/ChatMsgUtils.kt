/*
 * Compose helpers for chat rows: two badge composables each stack a Glide-loaded image with one
 * line of 10sp text read from a nullable bean, logging the received fields first. EmojiText turns
 * bracketed tokens in an AnnotatedString into 16sp inline images. It rebuilds the string only when
 * its inputs change, and keeps the text length unchanged so the caller's styles and annotations
 * still line up.
 */
package app.chat.utils

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.obrovan.core.liveroom.repo.bean.CpInfo
import com.obrovan.core.liveroom.repo.bean.FamilyBadge
import app.emoji.EmojiCodes
import live.base.FEATURE

/**
 * A null cpInfo is accepted: the image model becomes null and the text empty. The Box centers both
 * children, so the bold text is drawn over the level image, inset 4dp at the start and 20dp at the
 * end and cut to one line.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun CpBadgeComposable(cpInfo: CpInfo?) {
    val icon = cpInfo?.level_img
    val content = cpInfo?.content
    // The text color falls back to #6C60EA when content_color is null or cannot be parsed.
    val contentColor = cpInfo?.content_color ?: "#6C60EA"
    FEATURE.d("CpBadgeComposable", "icon: $icon, content: $content content_color: ${cpInfo?.content_color}")
    Box(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = Alignment.Center
    ) {
        GlideImage(
            model = icon,
            contentDescription = null,
            modifier = Modifier.fillMaxWidth()
        )

        Text(
            text = content ?: "",
            color = Color(runCatching { android.graphics.Color.parseColor(contentColor) }.getOrDefault(android.graphics.Color.parseColor("#6C60EA"))),
            modifier = Modifier.fillMaxWidth().padding(start = 4.dp, end = 20.dp),
            fontSize = 10.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Start,
            maxLines = 1
        )
    }
}

/**
 * Renders baseText in white 14sp, showing every bracketed token found in EmojiCodes.codes as its
 * drawable. Unknown tokens stay as plain text, and the caller's inlineContent is passed through
 * next to the generated entries.
 */
@Composable
fun EmojiText(
    baseText: AnnotatedString,
    inlineContent : Map<String, InlineTextContent> =  mapOf()
) {

    // Matches '[', then one or more characters other than ']', then ']', so "[a[b]" is one token
    // and "[]" matches nothing.
    val emojiRegex = "\\[[^]]+]".toRegex()
    // Keyed on the text, the emoji table and the caller's map, so the rebuild runs only when one
    // of them changes, not on every recomposition.
    val (textWithEmojis, emojiContent) = remember(baseText, EmojiCodes.codes, inlineContent) {
        val textContentBuilder = AnnotatedString.Builder()
        val newEmojiContent = mutableMapOf<String, InlineTextContent>()

        val matches = emojiRegex.findAll(baseText.text)
        // currentIndex is the first character of baseText not yet copied. emojiIndex counts only
        // recognized codes, so ids run emoji_0, emoji_1 and so on in order of appearance.
        var currentIndex = 0
        var emojiIndex = 0

        matches.forEach { matchResult ->
            val emojiCode = matchResult.value
            val range = matchResult.range

            // 添加 emoji 前的文本
            if (currentIndex < range.first) {
                textContentBuilder.append(baseText.subSequence(currentIndex, range.first))
            }

            // 处理 emoji
            if (EmojiCodes.codes.containsKey(emojiCode)) {
                val inlineContentId = "emoji_$emojiIndex"
                // The code itself is the alternate text, so each emoji takes as many characters in
                // the output as it did in baseText. Example: for "hi[ok]!" with [ok] known, the
                // loop copies "hi", appends "[ok]" under emoji_0, sets currentIndex to 6 and then
                // copies "!", giving seven characters again.
                textContentBuilder.appendInlineContent(inlineContentId, emojiCode)
                newEmojiContent[inlineContentId] = InlineTextContent(
                    Placeholder(
                        width = 16.sp,
                        height = 16.sp,
                        placeholderVerticalAlign = PlaceholderVerticalAlign.Center
                    )
                ) {
                    // Looked up when the placeholder is composed; the containsKey check above is
                    // what the !! relies on.
                    val resourceId = EmojiCodes.codes[emojiCode]!!
                    Image(
                        painter = painterResource(resourceId),
                        contentDescription = null
                    )
                }

                emojiIndex++
            } else {
                textContentBuilder.append(emojiCode) // 如果没有特定emoji，添加原始文本
            }

            // range.last is inclusive, hence the +1 to resume right after the closing ']'.
            currentIndex = range.last + 1
        }

        // 添加剩余的文本
        if (currentIndex < baseText.text.length) {
            textContentBuilder.append(baseText.subSequence(currentIndex, baseText.text.length))
        }
        // Original offsets are reused unchanged, which lines up only because the rebuilt text
        // keeps the length and character positions of baseText.
        baseText.spanStyles.forEach {
            textContentBuilder.addStyle(
                style = it.item,
                start = it.start,
                end = it.end
            )
        }
        baseText.getStringAnnotations(0, baseText.length).forEach {
            textContentBuilder.addStringAnnotation(
                tag = it.tag,
                annotation = it.item,
                start = it.start,
                end = it.end
            )
        }
        // On a key clash the generated entry wins, since the right-hand map of + overrides the
        // left; a caller key named emoji_0 would be replaced.
        val mergedInlineContent: Map<String, InlineTextContent> = inlineContent + newEmojiContent
        return@remember Pair(textContentBuilder.toAnnotatedString(),mergedInlineContent)
    }


    // 渲染文本
    Text(
        text = textWithEmojis,
        fontSize = 14.sp,
        color = Color.White,
        inlineContent = emojiContent,
    )
}

/**
 * The icon is drawn at zIndex 1, above the text pill. The text is shifted 6dp right and padded
 * 16dp at the start so the label begins past the overlapping icon. Because background comes before
 * padding, the rounded color also fills the padded area. A null background_color reaches
 * HtmlTextParser.parseHexColor as an empty string.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun FamilyBadgeComposable(familyBadge: FamilyBadge?) {
    val icon = familyBadge?.icon
    val backgroundColor = familyBadge?.background_color ?: ""
    val content = familyBadge?.content
    FEATURE.d("FamilyBadgeComposable", "icon: $icon, backgroundColor: $backgroundColor, content: $content")
    Box(
        modifier = Modifier.fillMaxWidth()
    ) {
        GlideImage(
            model = icon,
            contentDescription = null,
            modifier = Modifier.wrapContentWidth().fillMaxHeight().zIndex(1f),
        )

        Text(
            text = content ?: "",
            color = Color.White,
            modifier = Modifier
                .offset(x = 6.dp)
                .fillMaxHeight()
                .wrapContentHeight()
                .background(HtmlTextParser.parseHexColor(backgroundColor), RoundedCornerShape(8.dp))
                .padding(start = 16.dp, end = 4.dp),
            fontSize = 10.sp,
            textAlign = TextAlign.Center,
            maxLines = 1
        )
    }
}
