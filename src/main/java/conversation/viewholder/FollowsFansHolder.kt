/*
 * Renders the conversation-list row for the follows and fans list. create inflates the layout
 * without attaching it to the parent. bind fills the name, avatar, content, unread and time views
 * with ConversationItemBinder and resizes them. It then installs a click handler that routes to
 * the follows/fans list and records the click in Sensors analytics.
 */
package conversation.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.conversation.ui.ConversationUIBean
import app.router.Router
import app.ui.binding8.ItemFollowsBinding
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import ui.binding3.ConversationItemBinder

class FollowsFansHolder(
    val binding: ItemFollowsBinding
) : BaseHolder(binding.root) {

    companion object {
        fun create(parent: ViewGroup): FollowsFansHolder {
            val binding = ItemFollowsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return FollowsFansHolder(binding)
        }
        // 打开关注/粉丝列表
        @SensorsDataInstrumented
        private fun openFollowsFans(view: View) {
            // No conversation data is passed along; the target page is fixed.
            Router.buildRoute("/message/follows_fans").navigate()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }

    override fun bind(bean: ConversationUIBean?) {
        binding.run {
            ConversationItemBinder.bind(bean, tvName, ivAvatar, tvContent, tvUnread, tvTime)
            ConversationItemBinder.adjustLayoutSizes(root, ivAvatar, tvUnread, tvContent)
            root.setOnClickListener {
                openFollowsFans(it)
            }
        }
    }
}
