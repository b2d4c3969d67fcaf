/*
 * Binds a heart guard invite card between the card's member and its target. It shows the card icon
 * and both avatars, each with an optional wreath effect, and picks a title or content label
 * depending on who sent the message. MessageBinder supplies the alignment and time handling shared
 * with the other chat rows. A tap on the title reports a user id to MessageActionCallback.
 */
package app.chat.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.audio.MessageBinder
import app.databinding.MessageBarBinding
import app.image.loadImage
import app.message.ui.MessageActionCallback
import com.cynovo.jalralio.feature.message.base.bean.MessageUIBean
import com.obrovan.core.effect.view.analysis.EffectEventScene
import live.effect.EffectCallback

class HeartGuardInviteHolder(val binding: MessageBarBinding, private val clickListener: MessageActionCallback)
    : RecyclerView.ViewHolder(binding.root), ChatMessageItem {

    companion object Factory {
        fun create(parent: ViewGroup, onClickItemListener: MessageActionCallback): HeartGuardInviteHolder {
            val binding = MessageBarBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return HeartGuardInviteHolder(binding, onClickItemListener)
        }
    }

    override fun bind(data: MessageUIBean?) {
        MessageBinder.applyConstraintAlignment(data, binding.timeBinding, binding.footerLayout)
        MessageBinder.bindCommon(data, binding.commonTimeBinding!!.textView, binding.timeBinding, binding.spacer)

        val card = data?.getHeartGuardCard()

        binding.iconView.loadImage(card?.icon)

        binding.leftAvatar.setAvatar(card?.member?.avatar_url)

        val wreathIdLeft = card?.member?.avatarEffectId ?: 0
        // A positive effect id becomes a file name, so 12 gives "avatar_gift_id_12.svga". An id of
        // 0, a negative id or a missing id gives null.
        val wreathUrlLeft = if (wreathIdLeft > 0) "avatar_gift_id_${wreathIdLeft}.svga" else null
        val wreathLelLeft = EffectCallback.WreathRes(wreathIdLeft, wreathUrlLeft, "", "", EffectEventScene.buildEventKey("MessageHeartGuardInviteViewHolder", EffectEventScene.Widget.CHAT_MSG))
        binding.leftAvatar.setWreath(wreathLelLeft)

        binding.rightAvatar.setAvatar(card?.target?.avatar_url)

        val wreathIdRight = card?.target?.avatarEffectId ?: 0
        val wreathUrlRight = if (wreathIdRight > 0) "avatar_gift_id_${wreathIdRight}.svga" else null
        val wreathLelRight = EffectCallback.WreathRes(wreathIdRight, wreathUrlRight, "", "", EffectEventScene.buildEventKey("MessageHeartGuardInviteViewHolder", EffectEventScene.Widget.CHAT_MSG))
        binding.rightAvatar.setWreath(wreathLelRight)

        // Exactly one of the two labels shows: the title for received messages and the content
        // text for messages sent by me.
        binding.titleText.isVisible = data?.isSentByMe != true
        binding.contentText.isVisible = data?.isSentByMe == true

        binding.titleText.setOnClickListener {
            val userId = if (data?.isSentByMe == true) {
                card?.target?.id
            } else {
                card?.member?.id
            }
            clickListener.onClickLink(userId ?: "", "invite")
        }
    }
}
