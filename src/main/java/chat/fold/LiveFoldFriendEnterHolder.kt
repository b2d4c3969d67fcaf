/*
 * Binds a folded friend-entered-room row: composed text plus avatar, with taps forwarded to
 * MessageCallback by message id. The text is the family badge, then medals, then CP info, then the
 * HTML richContent, in that order. The badge, medal and CP inline-content maps are merged for
 * EmojiText.
 */
package chat.fold

import android.annotation.SuppressLint
import androidx.compose.ui.text.buildAnnotatedString
import androidx.recyclerview.widget.RecyclerView
import app.binding5.AvatarComposeBinding
import app.chat.utils.ChatMsgMedalUtil
import app.chat.utils.HtmlTextParser
import app.chat.utils.EmojiText
import app.recycler.anim.MessageCallback
import com.obrovan.core.liveroom.repo.bean.EnterRoomFriendMsg

class LiveFoldFriendEnterHolder(val item: AvatarComposeBinding) :
  RecyclerView.ViewHolder(item.root) {

  @SuppressLint("SetTextI18n")
  fun bindMsg(msg: EnterRoomFriendMsg, callback: MessageCallback?) {
    item.composeView.setContent {
      val (medalAnnotatedString, medalInlineContentMap) = ChatMsgMedalUtil.buildMedalInlineContentAnnotatedString(
        msg.imageMedals
      )
      val (cpBadgeAnnotatedString, cpBadgeInlineContentMap) = ChatMsgMedalUtil.buildFamilyBadgeInlineContentAnnotatedString(
        msg.family_badge
      )
      val (cpInfoAnnotatedString, cpInfoInlineContentMap) = ChatMsgMedalUtil.buildCPBadgeInlineContentAnnotatedString(
        msg.cp_info
      )
      val msgAnnotatedString = buildAnnotatedString {
        if (msg.family_badge != null) {
          append(cpBadgeAnnotatedString)
          append(" ")
        }
        append(medalAnnotatedString)
        // CP info and its separating space appear only when cp_info is set, and a null richContent
        // parses as an empty string.
        if (msg.cp_info != null) {
          append(cpInfoAnnotatedString)
          append(" ")
        }
        append(HtmlTextParser.parseHtml(msg.richContent ?: ""))
      }

      EmojiText(
        msgAnnotatedString,
        buildMap {
          putAll(cpBadgeInlineContentMap)
          putAll(medalInlineContentMap)
          // Because the maps are merged in this order, a duplicate key keeps the CP info entry.
          putAll(cpInfoInlineContentMap)
        }
      )
    }

    MessageAvatarBinder.bindMessage(
      msg,
      item.avatarView,
      item.effectPlayer,
      listener = {
        callback?.onMessage(it)
      })

    itemView.setOnClickListener {
      // Row taps do nothing for a message without an id.
      msg.id?.let {
        callback?.onMessage(it)
      }
    }

  }
}
