/*
 * Builds Compose inline-content pairs for chat message badges: each builder returns an
 * AnnotatedString of placeholder markers plus a map from the same keys to InlineTextContent, and
 * both must be passed to text rendering together so each marker finds its content. Placeholder
 * sizes come from URL query parameters, medal aspect ratios, or text measured at composition time,
 * and all three builders are composable. getMedalWithUrl turns a URL into an ImageMedalBean whose
 * aspect ratio the medal builder later reads, while GenderAgeTagView and measurerGenderAgeWidth
 * draw and size the tag used for medals that carry a member.
 */
package app.chat.utils

import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.obrovan.core.liveroom.repo.bean.CpInfo
import com.obrovan.core.liveroom.repo.bean.FamilyBadge
import com.obrovan.core.liveroom.ui.chat.bean.ImageMedalBean
import com.obrovan.core.liveroom.ui.chat.bean.MedalMember
import common.StringUtils
import liveroom.R
import logging.LiveRoomLogger

object ChatMsgMedalUtil {
    @JvmField
    val TAG = ChatMsgMedalUtil::class.java.simpleName

    // 勋章内联内容的 key：url 哈希（无符号十六进制）+ 下标
    @JvmStatic
    fun getMedalKey(index: Int, it: ImageMedalBean): String = "medal_${
        it.url?.hashCode()?.toUInt()?.toString(16) ?: "noUrl"
    }_$index"

    /**
     * 构建 CP 徽章内容的 AnnotatedString
     */
    @Composable
    fun buildCPBadgeInlineContentAnnotatedString(
        info: CpInfo?
    ): Pair<AnnotatedString, Map<String, InlineTextContent>> {
        // The marker key must equal the map key set below for the placeholder to find its content.
        val builder = AnnotatedString.Builder()
        builder.appendInlineContent("cp_badge", "[icon]")
        val annotatedString = builder.toAnnotatedString()

        val inlineContentMap = mutableMapOf<String, InlineTextContent>()
        // Width and height come from the level_img query string, and a null info parses an empty
        // string. For example, width=60&height=20 gives a ratio of 3 and a 42.sp by 14.sp
        // placeholder. A missing, non-numeric or non-positive value falls back to a 14.sp square.
        val queryWidth = Uri.parse(info?.level_img ?: "").getQueryParameter("width")?.toIntOrNull() ?: 0
        val queryHeight = Uri.parse(info?.level_img ?: "").getQueryParameter("height")?.toIntOrNull() ?: 0
        val aspectRatio =
            if (queryWidth > 0 && queryHeight > 0) queryWidth * 1f / queryHeight else 1f
        LiveRoomLogger.getLogger().v(TAG, "buildCPBadgeInlineContentAnnotatedString :: width = $queryWidth height = $queryHeight")
        val height = 14.sp
        val width = (aspectRatio * 14).sp
        inlineContentMap["cp_badge"] = InlineTextContent(
            Placeholder(width, height, PlaceholderVerticalAlign.TextCenter),
        ) {
            CpBadgeComposable(info)
        }

        val result = annotatedString to inlineContentMap.toMap()
        return result
    }

    @Composable
    fun buildFamilyBadgeInlineContentAnnotatedString(
        info: FamilyBadge?
    ): Pair<AnnotatedString, Map<String, InlineTextContent>> {
        val builder = AnnotatedString.Builder()
        builder.appendInlineContent("family_badge", "[icon]")
        val annotatedString = builder.toAnnotatedString()

        val inlineContentMap = mutableMapOf<String, InlineTextContent>()
        val backText = info?.content ?: ""
        // The content is measured at 10.sp and 24.dp of room is added, then converted to sp
        // because Placeholder takes a TextUnit. A null info measures an empty string, which leaves
        // a placeholder just 24.dp wide and 16.sp tall.
        val textMeasurer = rememberTextMeasurer()
        val density = LocalDensity.current
        val textLayoutResult =
            textMeasurer.measure(
                AnnotatedString(backText),
                style = TextStyle(fontSize = 10.sp)
            )
        val width = with(density) { (textLayoutResult.size.width + 24.dp.toPx()).toSp() }
        inlineContentMap["family_badge"] = InlineTextContent(
            Placeholder(width, 16.sp, PlaceholderVerticalAlign.TextCenter),
        ) {
            FamilyBadgeComposable(info)
        }

        val result = annotatedString to inlineContentMap.toMap()
        return result
    }

    /**
     * 构建包含勋章的 AnnotatedString
     */
    @OptIn(ExperimentalGlideComposeApi::class)
    @Composable
    fun buildMedalInlineContentAnnotatedString(
        list: List<ImageMedalBean>?
    ): Pair<AnnotatedString, Map<String, InlineTextContent>> {
        val builder = AnnotatedString.Builder()
        // Each medal becomes a marker followed by a space. The second loop must produce the same
        // keys in the same order so that each marker resolves.
        if (list != null) {
            for ((index, medal) in list.withIndex()) {
                builder.appendInlineContent(getMedalKey(index, medal), "[icon]")
                builder.append(" ")
            }
        }
        val annotatedString = builder.toAnnotatedString()

        val inlineContentMap = mutableMapOf<String, InlineTextContent>()
        if (list != null) {
            for ((index, medal) in list.withIndex()) {
                // A zero or negative ratio falls back to 1. The fixed 1.em height scales with the
                // surrounding font. Image medals get a width of ratio.em, so 2.5 gives 2.5em,
                // while member medals use the measured tag width.
                val aspectRatio = medal.aspectRatio.takeIf { it > 0f } ?: 1f
                val finalHeight = 1.em
                val finalWidth =
                    if (medal.member == null)
                        aspectRatio.em
                    else
                        measurerGenderAgeWidth(medal.member.age)

                LiveRoomLogger.getLogger().d(
                    TAG, "buildMedalInlineContentAnnotatedString :: " +
                            "index = $index  aspectRatio = $aspectRatio width = ${finalWidth.value} height = ${finalHeight.value}"
                )
                inlineContentMap[getMedalKey(index, medal)] = InlineTextContent(
                    Placeholder(finalWidth, finalHeight, PlaceholderVerticalAlign.TextCenter),
                ) {
                    // Medals with a member draw the gender-age tag, and all others load their URL
                    // through Glide to fill the placeholder.
                    if (medal.member != null) {
                        GenderAgeTagView(
                            medal.member,
                            Modifier.fillMaxSize()
                        )
                    } else {
                        GlideImage(
                            model = medal.url,
                            contentDescription = null,
                            modifier = Modifier.fillMaxSize()
                        )
                    }
                }
            }
        }
        val result = annotatedString to inlineContentMap.toMap()

        return result
    }

    /**
     * The query width and height set the ratio, so ?width=48&height=16 gives 3. A missing,
     * non-numeric or non-positive value gives 1, while the raw values, possibly 0, are still
     * stored.
     */
    fun getMedalWithUrl(url: String, onLoad: ((Any) -> Unit)? = null): ImageMedalBean? {
        LiveRoomLogger.getLogger().v(TAG, "getMedalWithUrl :: url = $url")
        if (StringUtils.isEmpty(url)) return null
        val queryWidth = Uri.parse(url).getQueryParameter("width")?.toIntOrNull() ?: 0
        val queryHeight = Uri.parse(url).getQueryParameter("height")?.toIntOrNull() ?: 0
        val aspectRatio =
            if (queryWidth > 0 && queryHeight > 0) queryWidth * 1f / queryHeight else 1f
        LiveRoomLogger.getLogger().v(TAG, "getMedalWithUrl :: width = $queryWidth height = $queryHeight aspectRatio = $aspectRatio")
        return ImageMedalBean("_", url, onLoad, queryWidth, queryHeight, aspectRatio)
    }

    @Composable
    fun GenderAgeTagView(
        member: MedalMember,
        modifier: Modifier = Modifier
    ) {
        // A sex of 0 selects one icon, and every other value selects the other.
        val sexIcon: Int = if (member.sex == 0) {
            R.drawable.ic_gender_tag_sex0
        } else {
            R.drawable.ic_gender_tag_sex_other
        }
        // The background and text are translucent white, and the 40.dp corner radius makes the tag
        // pill-shaped.
        val bgColor = Color(0x1AFFFFFF)
        val textColor = Color(0x66FFFFFF)
        Row(
            modifier = modifier.fillMaxSize().background(bgColor, RoundedCornerShape(40.dp)),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painterResource(sexIcon),
                null,
                Modifier.size(9.dp)
            )
            Spacer(Modifier.width(1.dp))
            // This 9.sp age text must match the style measured in measurerGenderAgeWidth, or the
            // placeholder will not fit the tag.
            Text(
                member.age.toString(),
                color = textColor,
                fontSize = 9.sp,
                fontWeight = FontWeight.Bold
            )
        }
    }

    // 按年龄文本测量性别年龄标签宽度（含 16dp 留白）
    @Composable
    fun measurerGenderAgeWidth(age: Int): TextUnit {
        // Calling rememberTextMeasurer restricts this to composition. The 16.dp covers the 9.dp
        // icon and 1.dp spacer, with 6.dp to spare.
        val textMeasurer = rememberTextMeasurer()
        val density = LocalDensity.current
        val layoutResult = textMeasurer.measure(
            AnnotatedString(age.toString()),
            style = TextStyle(fontSize = 9.sp)
        )
        val width = with(density) { (layoutResult.size.width + 16.dp.toPx()).toSp() }
        return width
    }
}
