/*
 * Binds a host-invite message. After alignment and common binding, the subtitle shows the invite
 * content. The title's text, color, weight and opacity depend on the invite status and on who sent
 * the message. Only status 0 counts as pending. Tapping a pending invite on a message the user did
 * not send calls onClickAcceptHostInvite with the card id. setTargetId stores an id that bind does
 * not read.
 */
package app.chat.adapter

import app.databinding.MessageGiftBinding
import app.message.ui.MessageActionCallback
import app.audio.MessageBinder
import app.core2.ActivityUtils
import app.i18n.I18nResources
import app.res.primary.StringIds
import android.graphics.Color
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cynovo.jalralio.feature.message.base.bean.MessageUIBean

class HostInviteViewHolder constructor(
        private val binding: MessageGiftBinding,
        private val onClickItemListener:MessageActionCallback
) : RecyclerView.ViewHolder(binding.root), ChatMessageItem {


    private var targetId = ""
    override fun bind(bean: MessageUIBean?) {
        //对齐
        MessageBinder.applyConstraintAlignment(
            bean,
            binding.content,
                binding.container
        )

        //通用处理
        MessageBinder.bindCommon(
            bean,
            binding.commonTime.textView,
            binding.content,
            binding.spacer
        )

        // 房主邀请处理
        val data = bean?.getHostInvite()
        binding.subtitle.text = data?.content
        // Only a status of exactly 0 takes this branch; a null invite or any other status uses the
        // else styling.
        if(data?.status == 0){
            // A pending invite sent by the user shows kickMsg in normal weight, while one from
            // someone else shows hint_host_invite in bold, each with its own color.
            binding.title.text = I18nResources.getString(ActivityUtils.appContext,if(bean?.isSentByMe == true) StringIds.kickMsg else StringIds.hint_host_invite)
            binding.title.setTextColor(Color.parseColor(if(bean?.isSentByMe == true) "#4d000000" else "#FE667F"))
            binding.title.setTypeface(null, if(bean?.isSentByMe == true) Typeface.NORMAL else Typeface.BOLD)
            // Alpha is reset to 1 because the other branch lowers it to 0.5, and a reused holder
            // would otherwise keep the faded value.
            binding.title.alpha = 1f
        }else{
            binding.title.text = I18nResources.getString(ActivityUtils.appContext,StringIds.hint_host_invited)
            binding.title.setTextColor(Color.parseColor("#FE667F"))
            binding.title.alpha = 0.5f
            binding.title.setTypeface(null,Typeface.BOLD)
        }

        // The click does nothing for the user's own messages or for invites that are not pending.
        binding.title.setOnClickListener {
            if(bean?.isSentByMe != true){
                if(data?.status == 0){
                    // A missing card id is sent as 0.
                    onClickItemListener.onClickAcceptHostInvite(data?.cardId ?: 0)
                }
            }

        }
    }

    override fun setTargetId(id: String) {
        targetId = id
    }



    companion object Factory {
        fun create(parent: ViewGroup,   onClickItemListener: MessageActionCallback): HostInviteViewHolder {
            val binding = MessageGiftBinding.inflate(
                LayoutInflater.from(parent.context)
                ,parent
                ,false

            )
            return HostInviteViewHolder(binding,onClickItemListener)
        }
    }
}
