/*
 * Renders a folded gift chat line in a RecyclerView row. bind builds an annotated string inside
 * the row's ComposeView from the sender, receiver, gift and blind-box gains of a GiftChatRoomMsg.
 * It then pairs each inline placeholder key with an image composable and hands both to EmojiText.
 * The text and the inline map must use matching keys ("gift_icon", "blind_gains_N" and the keys
 * from ChatMsgMedalUtil), or a placeholder has no content to show. After setting the content, bind
 * wires the avatar through MessageAvatarBinder and the row click to the same callback.
 */
package chat.fold

import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.sp
import androidx.recyclerview.widget.RecyclerView
import app.binding5.AvatarComposeSimpleBinding
import app.chat.utils.ChatMsgMedalUtil
import app.chat.utils.EmojiText
import app.core2.ActivityUtils
import app.i18n.I18nResources
import app.recycler.anim.MessageCallback
import app.res.EnvHolder
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.obrovan.core.liveroom.repo.bean.GiftChatRoomMsg
import text.isNullOrEmpty

/**
 * Keeps no per-message state, so each bind call replaces the composable content and the click
 * listener from scratch.
 */
class LiveFoldGiftHolder(val binding: AvatarComposeSimpleBinding) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * ARGB color used for both the sender and the receiver names.
     */
    private val nicknameColor = 0xFF8E8594
    /**
     * Passed to Color for the gift name, the count and the blind-box text.
     */
    private val fontSize = 0xFFFFFFE600

    @OptIn(ExperimentalGlideComposeApi::class)
    fun bind(msg: GiftChatRoomMsg, callback: MessageCallback?) {
        // App-wide context from ActivityUtils, used only for the localized strings below.
        val context = ActivityUtils.getAppContext()
        binding.composeView.setContent {
            val senderNickname = msg.member?.nickname ?: ""
            var senderWithIcon = senderNickname
            // The sender name is cut to its first 5 chars with no ellipsis, so "Alexander" shows
            // as "Alexa".
            if (senderWithIcon.length > 5) {
                senderWithIcon = senderWithIcon.substring(0, 5)
            }

            // Prefers the single target's nickname. When that is null or empty, it falls back to
            // the first entry of targets, and otherwise to an empty string.
            val receiveWithIcon = if (msg.target?.nickname.isNullOrEmpty()) {
                msg?.targets?.getOrNull(0)?.nickname ?: ""
            } else {
                msg?.target?.nickname ?: ""
            }
            // The receiver is cut to 10 chars plus "...", so a 12-char name shows its first 10
            // chars followed by "...".
            var receiveTruncated =
                if (receiveWithIcon.length > 10) receiveWithIcon.substring(0, 10) + "..." else receiveWithIcon

            val size = msg.targets?.size ?: 0
            // With more than one target, the count is appended, so 3 targets give "Name...3" plus
            // the localized count unit. A null or one-element list adds nothing.
            if (size > 1) {
                receiveTruncated =
                    "$receiveTruncated...$size${I18nResources.getString(context, EnvHolder.countUnit)}"
            }

            // A missing gift gives an empty name and count 0, so the line then reads " x0".
            val giftName = msg.gift?.name ?: ""
            val giftCount = msg.gift?.count ?: 0

            // 解析勋章
            val (imageTemplatesMedal, imageContentMedal) = ChatMsgMedalUtil.buildMedalInlineContentAnnotatedString(
                msg.imageMedals
            )
            // 解析家族勋章
            val (imageTemplatesFamilyBageTxt, imageContentFamilyBadgeTxt) = ChatMsgMedalUtil.buildFamilyBadgeInlineContentAnnotatedString(
                msg.family_badge
            )

            // 4. 构建最终内容
            val c = buildAnnotatedString {
                // 家族勋章
                if (msg.family_badge != null) {
                    // Family badge placeholders come first, followed by one space, and only when
                    // the message has a badge.
                    append(imageTemplatesFamilyBageTxt)
                    append(" ")
                }

                // 勋章+昵称
                append(imageTemplatesMedal)
                    // 发送人昵称
                withStyle(SpanStyle(color = Color(nicknameColor))) {
                    append("$senderWithIcon ")
                }
                //添value
                val sendText = I18nResources.getString(context, EnvHolder.sendText)
                // Localized send verb between the two names.
                append("${sendText} ")
                // 接收人
                withStyle(SpanStyle(color = Color(nicknameColor))) {
                    append("$receiveTruncated ")
                }
                // 礼物图标
                appendInlineContent("gift_icon", "[icon]")

                // Gift name and count follow the "gift_icon" placeholder appended just above.
                withStyle(SpanStyle(color = Color(fontSize))) {
                    append("$giftName x$giftCount ")
                }

                // The blind-box section appears only for a non-null, non-empty list. It adds a
                // comma and the localized label, then one icon and "name xcount" per gain.
                if (!msg.blindGains.isNullOrEmpty()) {
                    withStyle(SpanStyle(color = Color(fontSize))) {
                        // 盲盒收到的礼物
                        append(
                            ", ${
                                I18nResources.getString(
                                    context,
                                    EnvHolder.blindGainsLabel
                                )
                            } "
                        )
                    }
                    // Index i pairs the placeholder "blind_gains_i" with the map entry built below
                    // from the same list. Every item except the last gets a comma, so two gains
                    // give "A x1, " then "B x2 ".
                    msg.blindGains?.forEachIndexed { index, it ->
                        appendInlineContent("blind_gains_$index", "[icon]")
                        withStyle(SpanStyle(color = Color(fontSize))) {
                            // 也用逗号分隔
                            append("${it.giftName} x${it.giftCount}${if (index == (msg.blindGains?.lastIndex ?: -1)) "" else ","} ")
                        }
                    }
                }
            }

            // 5. 准备 inline 内容（图标）
            val inlineContentMap = buildMap {
                // Badge entries are added first and medal entries second; a key repeated later
                // replaces the earlier entry.
                putAll(imageContentFamilyBadgeTxt)
                putAll(imageContentMedal)
                // "gift_icon" is registered even when icon_url is null, because its placeholder is
                // always appended to the text.
                put(
                    "gift_icon",
                    InlineTextContent(
                        placeholder = Placeholder(
                            width = 18.sp,
                            height = 18.sp,
                            placeholderVerticalAlign = PlaceholderVerticalAlign.TextCenter
                        ),
                        children = {
                            GlideImage(
                                model = msg.gift?.icon_url,
                                contentDescription = null,
                            )
                        }
                    )
                )
                // 盲盒收到的礼物
                msg.blindGains?.forEachIndexed { index, gift ->
                    put(
                        "blind_gains_$index",
                        InlineTextContent(
                            placeholder = Placeholder(
                                width = 18.sp,
                                height = 18.sp,
                                placeholderVerticalAlign = PlaceholderVerticalAlign.TextCenter
                            ),
                            children = {
                                GlideImage(
                                    model = gift.giftIcon,
                                    contentDescription = null,
                                )
                            }
                        )
                    )
                }
            }

            // 6. 调用 ChatMsgUtils 渲染
            EmojiText(
                baseText = c,
                inlineContent = inlineContentMap,
            )
        }

        // The avatar listener forwards whatever id it receives to the callback, if one is set.
        MessageAvatarBinder.bindMessage(
            msg = msg,
            avatar = binding.avatarView,
            player = binding.effectPlayer,
            listener = { id -> callback?.onMessage(id) }
        )

        // Row clicks do nothing when the message id or the callback is null.
        itemView.setOnClickListener { view ->
            msg.id?.let { id -> callback?.onMessage(id) }
        }

    }


}
