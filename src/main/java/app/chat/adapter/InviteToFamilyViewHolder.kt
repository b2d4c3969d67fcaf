/*
 * Renders a chat message that invites the user to join a family. A companion factory inflates the
 * shared item layout. `bind` fills the header, time and alignment through `MessageBinder`, then
 * copies the invite payload into the views. It wires two taps: the button opens the join route,
 * and the card body opens the family home page.
 */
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

    override fun bind(item: MessageUIBean?) {
        // Both `headerBinding` and `timeBinding` must be present in the inflated layout, because
        // the `!!` calls throw if either is null.
        MessageBinder.applyConstraintAlignment(item, binding.headerBinding!!, binding.contentLayout)
        MessageBinder.bindCommon(item, binding.timeBinding!!.textView, binding.headerBinding!!, binding.spacer)
        // `invite` is null when the item is null or has no invite payload. Every field read below
        // then yields null, so the text views receive null.
        val invite = item?.getInviteToFamily()
        ImageLoader.load(binding.avatarView, invite?.icon)
        binding.nameText.text = invite?.title
        binding.timeText.setText(invite?.desc)
        binding.countText.text = invite?.button_text
        // Listeners are set again on every bind and capture this bind's `invite`, so a recycled
        // holder always routes using the message it currently shows.
        binding.countText.setSafeClickListener {
            // The `invite_id` route parameter is filled from the payload's `inviter_id` field.
            Router.buildRoute("/message/join_family")
                .addParameter("family_id", invite?.family_id)
                .addParameter("invite_id", invite?.inviter_id)
                .build()
        }
        // A tap on the card body opens the family home page under different keys (`key_family_id`,
        // `key_inviter_id`) than the button's join route.
        binding.stateLayout.setSafeClickListener {
            Router.buildRoute("/feature/message/family_home_page")
                .addParameter("key_family_id", invite?.family_id)
                .addParameter("key_inviter_id", invite?.inviter_id)
                .build()
        }
    }

}
