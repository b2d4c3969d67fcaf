/*
 * Binds a message-detail list row through ConversationItemBinder and routes a tap to the message
 * detail screen. The useDialog flag chosen at create time decides the route, and msgExt is passed
 * along unchanged with each tap.
 */
package conversation.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import ui.binding3.ConversationItemBinder
import com.obrovan.data.message.bean.ConversationMsgExt
import app.ui.binding8.ListItemBinding
import app.conversation.ui.ConversationUIBean
import app.router.Router as BRouter

class MessageDetailHolder(
    private val binding: ListItemBinding,
    private val useDialog: Boolean,
    private val msgExt: ConversationMsgExt?
) : BaseHolder(binding.root) {

    override fun bind(bean: ConversationUIBean?) {
        // Positional arguments fill the binder's parameters in order: title, icon, action text,
        // count, subtitle. Reordering them would move content between views.
        ConversationItemBinder.bind(bean, binding.titleText, binding.icon, binding.actionText, binding.countText, binding.subtitleText)
        ConversationItemBinder.adjustLayoutSizes(binding.root, binding.icon, binding.countText, binding.actionText)

        binding.root.setOnClickListener {
            // true gives the dialog route and false the full-page route. The conversation id is
            // null when the bean is null.
            val url = if (useDialog) "/message/message_detail_dialog" else "/message/message_detail"
            BRouter.build(url)
                .addParameter("key_conversation_id", bean?.conversationId)
                .addParameter("conversation_msg_ext", msgExt)
                .build()
        }
    }

    companion object {
        fun create(
            parent: ViewGroup,
            useDialog: Boolean,
            msgExt: ConversationMsgExt?
        ): MessageDetailHolder {
            // The row is inflated without attaching it, and the list attaches it itself.
            val binding = ListItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return MessageDetailHolder(
                binding,
                useDialog,
                msgExt
            )
        }
    }
}
