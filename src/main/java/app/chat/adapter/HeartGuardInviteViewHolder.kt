/*
 * Binds a heart-guard invite card into a header-style chat row. After shared alignment and common
 * binding, it loads the card icon and shows the member and target avatars, each with an optional
 * wreath effect. It then shows either a title or a content text, depending on whether the current
 * user sent the message. Tapping the title passes an id to the MessageActionCallback with the
 * action "remove". Holders come from the Factory, which inflates MessageHeaderBinding2 without
 * attaching it to the parent.
 */
package app.chat.adapter

import app.message.ui.MessageActionCallback
import app.databinding.MessageHeaderBinding2
import app.audio.MessageBinder
import app.image.ImageLoader
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cynovo.jalralio.feature.message.base.bean.MessageUIBean
import com.obrovan.core.effect.view.analysis.EffectEventScene
import live.effect.EffectCallback.WreathRes

class HeartGuardInviteViewHolder constructor(
    private val binding: MessageHeaderBinding2,
    private val onClickItemListener: MessageActionCallback
) : RecyclerView.ViewHolder(binding.root), ChatMessageItem {


    override fun bind(bean: MessageUIBean?) {
        //对齐
        MessageBinder.applyConstraintAlignment(
            bean,
            binding.timeBinding,
            binding.footerLayout
        )

        //通用处理
        MessageBinder.bindCommon(
            bean,
            binding.commonTimeBinding!!.textView,
            binding.timeBinding,
            binding.spacer
        )

        // The card is read through safe calls, so a null bean or card leaves every later value
        // null instead of throwing.
        val message = bean?.getHeartGuardCard()
        ImageLoader.loadUrlOptions(
            binding.iconView,
            message?.icon
        )

        binding.leftAvatar.setAvatar(
            message?.member?.avatar_url
        )
        // A missing member or effect id falls back to 0, and only ids above 0 get a file name: for
        // example, 12 gives "avatar_gift_id_12.svga", while 0 gives null.
        val memberWreathId = message?.member?.avatarEffectId ?: 0
        val memberSvgaName = if (memberWreathId > 0) {
            "avatar_gift_id_${memberWreathId}.svga"
        } else null
        // The wreath is set on every bind, including the id-0 case with a null name, and its scene
        // key is built from this page name and the chat-message widget.
        binding.leftAvatar.setWreath(
            WreathRes(
                memberWreathId,
                memberSvgaName,
                "",
                "",
                scene = EffectEventScene.buildEventKey(
                    page = "MessageHeartGuardInviteViewHolder",
                    widget = EffectEventScene.Widget.CHAT_MSG
                )
            )
        )

        binding.rightAvatar.setAvatar(
            message?.target?.avatar_url
        )
        // The target's wreath is derived the same way as the member's and goes to the right
        // avatar.
        val targetWreathId = message?.target?.avatarEffectId ?: 0
        val TargetSvgaName = if (targetWreathId > 0) {
            "avatar_gift_id_${targetWreathId}.svga"
        } else null
        binding.rightAvatar.setWreath(
            WreathRes(
                targetWreathId,
                TargetSvgaName,
                "",
                "",
                scene = EffectEventScene.buildEventKey(
                    page = "MessageHeartGuardInviteViewHolder",
                    widget = EffectEventScene.Widget.CHAT_MSG
                )
            )
        )

        // Exactly one of the two texts is visible: content for messages sent by the current user,
        // title otherwise. A null bean counts as not sent by the user.
        binding.titleText.visibility = if (bean?.isSentByMe == true) View.GONE else View.VISIBLE
        binding.contentText.visibility = if (bean?.isSentByMe == true) View.VISIBLE else View.GONE

        binding.titleText.setOnClickListener {
            // For the user's own message the target's id is reported; otherwise the member's id is
            // reported.
            val memberId = if (bean?.isSentByMe == true) {
                message?.target?.id
            } else {
                message?.member?.id
            }
            // A null id is turned into an empty string before it reaches the callback.
            onClickItemListener.onClickCard(memberId.orEmpty(), "remove")
        }

    }

    companion object Factory {
        fun create(parent: ViewGroup, onClickItemListener: MessageActionCallback): HeartGuardInviteViewHolder {
            val binding = MessageHeaderBinding2.inflate(LayoutInflater.from(parent.context), parent, false)
            return HeartGuardInviteViewHolder(
                binding,
                onClickItemListener) }
    }
}
