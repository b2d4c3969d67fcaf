/*
 * Renders one conversation-list row that opens the activity page. create inflates the row layout
 * without attaching it to the parent and keeps the optional message extension. bind passes the
 * name, avatar, content, unread and time views to the shared ConversationItemBinder, then lets it
 * resize them. Finally it sets a click handler that routes to the activity page and reports the
 * click to Sensors analytics.
 */
package conversation.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.conversation.ui.ConversationUIBean
import app.router.Router
import app.ui.binding8.ItemActivityBinding
import com.obrovan.data.message.bean.ConversationMsgExt
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import ui.binding3.ConversationItemBinder

class ActivityHolder(val binding: ItemActivityBinding, val msg: ConversationMsgExt?) :
    BaseHolder(binding.root) {
    companion object {
        fun create(parent: ViewGroup, ext: ConversationMsgExt? = null): ActivityHolder {
            val binding = ItemActivityBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return ActivityHolder(binding, ext)
        }

        // 打开活动页
        @SensorsDataInstrumented
        private fun openActivity(view: View) {
            Router.buildRoute("/feature/message/activity").navigate()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }

    /**
     * Each bind replaces the row's click listener, so a recycled row never keeps the handler of
     * its previous item.
     */
    override fun bind(bean: ConversationUIBean?) {
        binding.run {
            ConversationItemBinder.bind(bean, tvName, ivAvatar, tvContent, tvUnread, tvTime)
            ConversationItemBinder.adjustLayoutSizes(root, ivAvatar, tvUnread, tvContent)
            root.setOnClickListener {
                openActivity(it)
            }
        }
    }
}
