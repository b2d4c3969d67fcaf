/*
 * Binds a folded chat row with an avatar, composed rich text and an optional bottom button.
 * bindMsg forwards avatar and row taps to MessageCallback by message id, builds badge, medal and
 * body text for EmojiText, then sets nameText up as the button. Every listener and the Compose
 * content are replaced on each bind, so a recycled holder reflects the current message.
 */
package chat.fold

import android.annotation.SuppressLint
import android.view.View
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.recyclerview.widget.RecyclerView
import app.binding5.AvatarComposeBinding
import app.chat.utils.ChatMsgMedalUtil
import app.chat.utils.HexColorValidator
import app.chat.utils.HtmlTextParser
import app.chat.utils.EmojiText
import app.i18n.I18nResources
import app.recycler.anim.MessageCallback
import com.obrovan.core.liveroom.repo.bean.AvatarTextBtnChatRoomMsg
import res.ChatStringRes
import text.TextUtil

class LiveFoldAvatarTextBtnHolder(val item: AvatarComposeBinding) :
  RecyclerView.ViewHolder(item.root) {

  @SuppressLint("SetTextI18n")
  fun bindMsg(msg: AvatarTextBtnChatRoomMsg, callback: MessageCallback?) {
    MessageAvatarBinder.bindMessage(
      msg,
      item.avatarView,
      item.effectPlayer,
      listener = { id ->
        callback?.onMessage(id)
      })
    itemView.setOnClickListener {
      // Taps are ignored when the message has no id.
      msg.id?.let {
        callback?.onMessage(it)
      }
    }

    item.composeView.setContent {
      // 勋章
      val (medalAnnotatedString, medalInlineContentMap) = ChatMsgMedalUtil.buildMedalInlineContentAnnotatedString(
        msg.imageMedals
      )
      val (cpBadgeAnnotatedString, cpBadgeInlineContentMap) = ChatMsgMedalUtil.buildFamilyBadgeInlineContentAnnotatedString(
        msg.family_badge
      )
      val msgAnnotatedString = buildAnnotatedString {
        if (msg.family_badge != null) {
          append(cpBadgeAnnotatedString)
          append(" ")
        }
        append(medalAnnotatedString)
        // contentColor only styles plain content; when htmlContent is non-empty, the parsed HTML
        // is appended instead.
        if (TextUtil.isEmpty(msg.htmlContent)) {
          // A contentColor that the validator rejects falls back to #ffffff.
          withStyle(
            SpanStyle(
              color = HtmlTextParser.parseHexColor(
                if (HexColorValidator.isHexColor(msg.contentColor)) msg.contentColor
                    ?: "" else "#ffffff"
              )
            )
          ) {
            append(msg.content)
          }
        } else {
          append(
            HtmlTextParser.parseHtml(
              msg.htmlContent ?: ""
            )
          )
        }
      }
      EmojiText(
        msgAnnotatedString,
        buildMap {
          putAll(cpBadgeInlineContentMap)
          // Medal entries are added last, so they win on a duplicate key.
          putAll(medalInlineContentMap)
        }
      )
    }

    item.nameText.visibility = if (msg.bottomBtn == null) View.GONE else View.VISIBLE
    item.nameText.text = msg.bottomBtn?.content
    // With no bottom button, the view stays enabled by default.
    item.nameText.isEnabled = msg.bottomBtn?.isEnabled ?: true
    // Action 5 on a disabled button replaces its text with the MSG_FORECAST_NOW string.
    if (msg.bottomBtn?.action == 5 && !item.nameText.isEnabled) {
      item.nameText.text = I18nResources.getString(
        item.root.context, ChatStringRes.MSG_FORECAST_NOW
      )
    }
    item.nameText.setOnClickListener {
      msg.onClick?.invoke()
    }
  }
}
