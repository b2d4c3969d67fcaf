package app.chat.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.audio.MessageBinder
import app.databinding.CommonItemBindingBase
import app.core2.setSafeClickListener
import app.image.ImageLoader
import app.router.Router
import com.cynovo.jalralio.feature.message.base.bean.MessageUIBean

/**
 * 邀请用户加入家族
 */
class InviteToFamilyViewHolder(private val binding: CommonItemBindingBase) :
    RecyclerView.ViewHolder(binding.root), ChatMessageItem {

    companion object {
        fun create(parent: ViewGroup): InviteToFamilyViewHolder {
            val binding = CommonItemBindingBase.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return InviteToFamilyViewHolder(binding)
        }
    }

    /**
     * A null item binds every view field from null, through the safe calls, rather than throwing.
     */
    override fun bind(item: MessageUIBean?) {
        MessageBinder.applyConstraintAlignment(item, binding.layoutAvatar, binding.layoutContent)
        MessageBinder.bindCommon(item, binding.timeBinding.tvTime, binding.layoutAvatar, binding.contentTopGap)
        val invite = item?.inviteToFamily
        ImageLoader.load(binding.avatarView, invite?.icon)
        binding.stateTextView.text = invite?.title
        binding.contentLayout.setText(invite?.desc)
        binding.tvMessageInviteClick.text = invite?.button_text
        // The click lambda captures this bind's invite, so a click always routes with the message
        // bound last.
        binding.tvMessageInviteClick.setSafeClickListener {
            // The "invite_id" parameter carries inviter_id.
            Router.buildRoute("/message/join_family")
                .addParameter("family_id", invite?.family_id)
                .addParameter("invite_id", invite?.inviter_id)
                .build()
        }
        // This tap opens the family home page instead, using the key_-prefixed parameter names.
        binding.messageItemInvite2LiveRoom.setSafeClickListener {
            Router.buildRoute("/feature/message/family_home_page")
                .addParameter("key_family_id", invite?.family_id)
                .addParameter("key_inviter_id", invite?.inviter_id)
                .build()
        }
    }

}
