/*
 * Renders a folded image-message row. bind stores the callback, wires the avatar and row clicks,
 * then fills the ComposeView with the family badge, medal images, text medals and a colored
 * nickname drawn by EmojiText. The callback lives in a field that the click lambdas read when they
 * fire, not when they are created. Inline content comes only from the badge and medal helpers,
 * whose keys must match the templates appended to the text.
 */
package chat.fold

import android.content.Context
import android.text.SpannableStringBuilder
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
import com.obrovan.core.liveroom.repo.bean.ImageMsg

/**
 * Each bind replaces the stored callback, the click listener and the composable content.
 */
class LiveFoldImageHolder(val binding: AvatarComposeBinding, private val mContext: Context) :
    RecyclerView.ViewHolder(binding.root) {
    private val spannableBuilder = SpannableStringBuilder()
    private val separator = " "
    private val tag = LiveFoldImageHolder::class.java.simpleName
    /**
     * Set on every bind and read by the avatar and row click lambdas at click time.
     */
    private var callback: MessageCallback? = null

    fun bind(msg: ImageMsg, callback: MessageCallback?) {
        this.callback = callback
        bindAvatar(binding, msg)
        renderMessage(binding, msg)
    }

    private fun bindAvatar(binding: AvatarComposeBinding, msg: ImageMsg) {
        // Avatar taps report the id handed to the listener through the current callback.
        MessageAvatarBinder.bindMessage(
            msg = msg,
            avatar = binding.avatarView,
            player = binding.effectPlayer,
            listener = { id -> callback?.onMessage(id) }
        )

        // Row clicks report msg.id only when it is non-null and a callback is set.
        itemView.setOnClickListener { view ->
            msg.id?.let { id -> callback?.onMessage(id) }
        }

    }

    private fun renderMessage(binding: AvatarComposeBinding, msg: ImageMsg) {
        binding.composeView.setContent {
            // 1. 解析 family badge
            val (familyBadgeTemplates, familyBadgeContent) = ChatMsgMedalUtil.buildFamilyBadgeInlineContentAnnotatedString(
                msg.family_badge
            )

            // 2. 解析勋章
            val (imageTemplatesMedal, imageContentMedal) = ChatMsgMedalUtil.buildMedalInlineContentAnnotatedString(
                msg.imageMedals
            )

            // 3. 构建最终内容
            val annotatedText = buildAnnotatedString {
                // family badge
                if (msg.family_badge != null) {
                    // The badge and its trailing space appear only when family_badge is non-null.
                    append(familyBadgeTemplates)
                    append(" ")
                }

                append(imageTemplatesMedal)

                // Each text medal is followed by a space, so ["VIP","Lv3"] adds "VIP Lv3 " before
                // the name.
                msg.textMedals?.forEach {
                    append(it + " ")
                }

                // A colon is appended only when showNicknameSemicolon is exactly true; null or
                // false leaves the plain name.
                val name = if (msg.showNicknameSemicolon != true) {
                    msg.nickname ?: ""
                } else {
                    "${msg.nickname ?: ""}:"
                }

                // nickname 颜色
                val nicknameColor = msg.nicknameFontColor.let {
                    // Falls back to #8E8594 whenever isHexColor rejects the value, with null
                    // checked as an empty string, so parseHexColor always gets either the default
                    // or a validated string.
                    if (!HexColorValidator.isHexColor(it ?: "")) "#8E8594" else it ?: ""
                }

                val argb = HtmlTextParser.parseHexColor(nicknameColor)
                withStyle(SpanStyle(color = argb)) {
                    append(name)
                }
            }

            // 4. 准备 inline 内容
            val inlineContentMap = buildMap {
                // Only badge and medal content is registered here, because text medals are plain
                // text and have no placeholders.
                putAll(familyBadgeContent)
                putAll(imageContentMedal)
            }

            // 5. 调用 ChatMsgUtils 渲染
            EmojiText(
                baseText = annotatedText,
                inlineContent = inlineContentMap,
            )
        }
    }


}
