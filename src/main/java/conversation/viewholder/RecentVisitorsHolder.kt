/*
 * Binds the recent-visitors entry row through ConversationItemBinder and opens the recent-visitors
 * route on tap. It passes the bound conversation id and the msgExt given at creation.
 */
package conversation.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import ui.binding3.ConversationItemBinder
import com.obrovan.data.message.bean.ConversationMsgExt
import app.ui.binding8.HeaderInfoBinding
import app.conversation.ui.ConversationUIBean
import app.router.Router as BRouter

class RecentVisitorsHolder(
    private val binding: HeaderInfoBinding,
    private val msgExt: ConversationMsgExt?
) : BaseHolder(binding.root) {

    override fun bind(bean: ConversationUIBean?) {
        // Positional order: name, icon, status, count, info. The views given to adjustLayoutSizes
        // must match those bound here.
        ConversationItemBinder.bind(bean, binding.nameText, binding.icon, binding.statusText, binding.countText, binding.infoText)
        ConversationItemBinder.adjustLayoutSizes(binding.root, binding.icon, binding.countText, binding.statusText)

        binding.root.setOnClickListener {
            // The click listener is replaced on each bind, so it always uses the current bean.
            BRouter.build("/message/recent_visitors")
                .addParameter("conversation_id", bean?.conversationId)
                .addParameter("conversation_msg_ext", msgExt)
                .build()
        }
    }

    companion object {
        fun create(
            parent: ViewGroup,
            msgExt: ConversationMsgExt?
        ): RecentVisitorsHolder {
            // The view is inflated unattached so that the list adds it.
            val binding = HeaderInfoBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return RecentVisitorsHolder(
                binding,
                msgExt
            )
        }
    }
}
