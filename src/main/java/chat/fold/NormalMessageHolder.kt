/*
 * Binds a plain chat message into a recycled row, putting the avatar slot through
 * MessageAvatarBinder and the text into a Compose view. bind stores the callback that the avatar,
 * effect and row click handlers read when they fire, so it must run on each reuse. showContent
 * builds one annotated string in a fixed order: family badge, image medals, CP badge, text medals,
 * colored nickname, then either plain colored content or parsed HTML. EmojiText renders that
 * string together with the inline-content maps returned by the badge builders.
 */
package chat.fold

import android.content.Context
import android.view.View
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.recyclerview.widget.RecyclerView
import app.binding5.AvatarComposeBinding
import app.chat.utils.ChatMsgMedalUtil
import app.chat.utils.EmojiText
import app.chat.utils.HexColorValidator
import app.chat.utils.HtmlTextParser
import app.recycler.anim.MessageCallback
import com.obrovan.core.liveroom.repo.bean.AbsChatRoomMsg
import com.obrovan.core.liveroom.repo.bean.EnterRoomChatRoomMsg
import com.obrovan.core.liveroom.repo.bean.NormalChatRoomMsg
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import text.isNullOrEmpty

class NormalMessageHolder(
    val binding: AvatarComposeBinding,
    val context: Context
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * The click lambdas read this field when a click happens, not when they are created. A click
     * therefore reports to the callback set by the latest bind.
     */
    private var listener: MessageCallback? = null

    fun bindAvatarAndClick(avatarBinding: AvatarComposeBinding, msg: AbsChatRoomMsg) {
        MessageAvatarBinder.bindMessage(
            msg = msg,
            avatar = avatarBinding.avatarView,
            player = avatarBinding.effectPlayer,
            listener = { msgId -> listener?.onMessage(msgId) }
        )
        // A row click reports the same message id as an avatar click, through the same stored
        // callback.
        itemView.setOnClickListener { view -> handleMsgClick(msg, this, view) }
    }

    @SensorsDataInstrumented
    private fun handleMsgClick(
        msg: AbsChatRoomMsg,
        holder: NormalMessageHolder,
        view: View
    ) {
        msg.id?.let { id ->
            holder.listener?.onMessage(id)
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    fun bind(msg: NormalChatRoomMsg, listener: MessageCallback?) {
        this.listener = listener
        bindAvatarAndClick(binding, msg)
        // A null content renders as an empty body.
        showContent(binding, msg.content ?: "", msg)
    }

    fun showContent(
        avatarBinding: AvatarComposeBinding,
        content: String,
        msg: NormalChatRoomMsg
    ) {
        avatarBinding.composeView.setContent {
            // Each builder returns a text part and the inline-content map that its placeholders
            // refer to. The maps are merged below so EmojiText can resolve those placeholders.
            val (textMedals, inlineContentMedals) =
                ChatMsgMedalUtil.buildMedalInlineContentAnnotatedString(msg.imageMedals)
            val (family, inlineContentFamily) =
                ChatMsgMedalUtil.buildFamilyBadgeInlineContentAnnotatedString(msg.family_badge)
            val (cpBadge, inlineContentCp) =
                ChatMsgMedalUtil.buildCPBadgeInlineContentAnnotatedString(msg.cp_info)

            val finalAnnotatedString = buildAnnotatedString {
                // The family badge and its trailing space are added only when the message has a
                // badge. Image medals are appended every time, with no separator after them.
                if (msg.family_badge != null) {
                    append(family)
                    append(" ")
                }
                append(textMedals)
                if (msg.cp_info != null) {
                    append(cpBadge)
                    append(" ")
                }
                // Each text medal is followed by a space, so ["VIP","Lv5"] gives "VIP Lv5 ".
                msg.textMedals?.forEach {
                    append(it + " ")
                }
                // showNicknameSemicolon adds a colon, so nickname Ann gives "Ann:". A null
                // nickname gives an empty name, and a space always follows the name.
                val name = if (!msg.showNicknameSemicolon) "${msg.nickname ?: ""}" else "${msg.nickname ?: ""}:"
                // The nickname color falls back to #8E8594 when it is missing or not a valid hex
                // color.
                val colorHex =
                    if (!HexColorValidator.isHexColor(msg.nicknameFontColor ?: "")) {
                        "#8E8594"
                    } else {
                        msg.nicknameFontColor ?: ""
                    }
                val color = HtmlTextParser.parseHexColor(colorHex)
                withStyle(style = SpanStyle(color = color)) {
                    append("$name ")
                }
                val rich_content = msg.rich_content
                // Plain content is used only when rich_content is null or empty. Otherwise the
                // parsed HTML replaces content entirely, and contentFontColor is ignored.
                if (rich_content.isNullOrEmpty()) {
                    // The body color falls back to white when contentFontColor is missing or
                    // invalid.
                    val richContentHex =
                        if (!HexColorValidator.isHexColor(msg.contentFontColor ?: "")) {
                            "#ffffff"
                        } else {
                            msg.contentFontColor ?: ""
                        }
                    val color = HtmlTextParser.parseHexColor(richContentHex)
                    withStyle(style = SpanStyle(color = color)) {
                        append(content)
                        if (msg is EnterRoomChatRoomMsg && !(msg.followFrom ?: "").isNullOrEmpty()) {
                            val colorHex = HtmlTextParser.parseHexColor("#8E8594")
                            withStyle(
                                style = SpanStyle(
                                    color = colorHex
                                )
                            ) { }
                        }
                    }

                } else {
                    val followSpanned = HtmlTextParser.parseHtml(rich_content ?: "")
                    append(followSpanned)
                }
            }
            // On duplicate keys the later map wins, so CP entries override medal entries, which
            // override family entries.
            val inlineContent = buildMap<String, InlineTextContent> {
                putAll(inlineContentFamily)
                putAll(inlineContentMedals)
                putAll(inlineContentCp)
            }

            EmojiText(finalAnnotatedString, inlineContent)
        }
    }
}
