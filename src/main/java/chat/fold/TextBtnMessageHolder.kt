/*
 * Binds a chat message made of colored text segments and optional HTML into a recycled row. The
 * avatar slot goes through MessageAvatarBinder. Row clicks and avatar clicks both hand the message
 * id to the same callback. The Compose text shows image medals, then each contentMap entry colored
 * by its value, then the parsed htmlContent. EmojiText renders it with the medal inline content.
 */
package chat.fold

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
import com.obrovan.core.liveroom.repo.bean.TextBtnChatRoomMsg
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

class TextBtnMessageHolder(
    val binding: AvatarComposeBinding
) : RecyclerView.ViewHolder(binding.root) {

    @SensorsDataInstrumented
    private fun handleBtnClick(
        msg: TextBtnChatRoomMsg,
        listener: MessageCallback?,
        view: View
    ) {
        msg.id?.let { id ->
            listener?.onMessage(id)
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    fun bind(msg: TextBtnChatRoomMsg, listener: MessageCallback?) {
        MessageAvatarBinder.bindMessage(
            msg = msg,
            avatar = binding.avatarView,
            player = binding.effectPlayer,
            listener = { msgId -> listener?.onMessage(msgId) }
        )
        // The callback is captured at each bind, so a recycled row reports to the listener passed
        // with its latest message. A null message id reports nothing, though the click is still
        // tracked.
        itemView.setOnClickListener { view -> handleBtnClick(msg, listener, view) }
        binding.composeView.setContent {
            val (textMedals, inlineContentMedals) =
                ChatMsgMedalUtil.buildMedalInlineContentAnnotatedString(msg.imageMedals)

            val finalAnnotatedString = buildAnnotatedString {
                append(textMedals)
                // Each key is the visible text and each value is its color. An invalid color falls
                // back to #FEDB43, so an entry "Join" to "blue" renders Join in that yellow. The
                // map's iteration order sets the order of the segments.
                msg.contentMap?.forEach { (key, value) ->
                    val colorHex =
                        if (!HexColorValidator.isHexColor(value)) {
                            "#FEDB43"
                        } else {
                            value
                        }
                    val color = HtmlTextParser.parseHexColor(colorHex)
                    withStyle(style = SpanStyle(color = color)) {
                        append(key)
                    }
                }
                // The HTML comes after all segments and is skipped when null.
                msg.htmlContent?.let {
                    val followSpanned = HtmlTextParser.parseHtml(it)
                    append(followSpanned)
                }
            }
            // Only the medal builder supplies inline content here, because this row has no family
            // or CP badges.
            val inlineContent = buildMap<String, InlineTextContent> {
                putAll(inlineContentMedals)
            }
            EmojiText(finalAnnotatedString, inlineContent)
        }
    }
}
