/*
 * Binds the notification entry row through ConversationItemBinder and opens the notification route
 * on tap. The conversation id comes from the latest bound bean, and msgExt comes from the holder's
 * creation.
 */
package conversation.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import ui.binding3.ConversationItemBinder
import com.obrovan.data.message.bean.ConversationMsgExt
import app.ui.binding8.NotificationItemBinding
import app.conversation.ui.ConversationUIBean
import app.router.Router as BRouter

class NotificationHolder(
    private val binding: NotificationItemBinding,
    private val msgExt: ConversationMsgExt?
) : BaseHolder(binding.root) {

    override fun bind(bean: ConversationUIBean?) {
        // Positional order matters: title, icon, content, count, time. The same icon, count and
        // content views then go to adjustLayoutSizes.
        ConversationItemBinder.bind(bean, binding.tvTitle, binding.ivIcon, binding.tvContent, binding.tvCount, binding.tvTime)
        ConversationItemBinder.adjustLayoutSizes(binding.root, binding.ivIcon, binding.tvCount, binding.tvContent)

        binding.root.setOnClickListener {
            // No dialog variant exists here, and the route is fixed whatever the item is.
            BRouter.build("/message/notification")
                .addParameter("conversation_id", bean?.conversationId)
                .addParameter("conversation_msg_ext", msgExt)
                .build()
        }
    }

    companion object {
        fun create(
            parent: ViewGroup,
            msgExt: ConversationMsgExt?
        ): NotificationHolder {
            // The view is inflated unattached so that the list adds it.
            val binding = NotificationItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return NotificationHolder(
                binding,
                msgExt
            )
        }
    }
}
