/*
 * Renders the conversation-list row that leads to the family square. create inflates the row
 * without attaching it to the parent and stores the optional message extension. bind fills name,
 * avatar, content, unread count and time through ConversationItemBinder, then adjusts their sizes.
 * The click handler routes to the family square page and reports the click to Sensors analytics,
 * in that order.
 */
package conversation.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.conversation.ui.ConversationUIBean
import app.router.Router
import app.ui.binding8.ItemFamilySquareBinding
import com.obrovan.data.message.bean.ConversationMsgExt
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import ui.binding3.ConversationItemBinder

/**
 * 家族广场入口holder
 */
class FamilySquareHolder(val binding: ItemFamilySquareBinding, val msg: ConversationMsgExt?) : BaseHolder(binding.root) {
    companion object {
        fun create(parent: ViewGroup, ext: ConversationMsgExt? = null): FamilySquareHolder {
            val binding = ItemFamilySquareBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return FamilySquareHolder(binding, ext)
        }

        // 打开家族广场
        @SensorsDataInstrumented
        private fun openFamilySquare(view: View) {
            // The route takes no parameters, so every tap opens the same page whatever bean was
            // bound.
            Router.buildRoute("/feature/family/square").navigate()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

    }

    /**
     * The listener is set on every bind, replacing any handler left from an earlier item in this
     * recycled row.
     */
    override fun bind(bean: ConversationUIBean?) {
        binding.run {
            ConversationItemBinder.bind(bean, tvName, ivAvatar, tvContent, tvUnread, tvTime)
            ConversationItemBinder.adjustLayoutSizes(root, ivAvatar, tvUnread, tvContent)
            root.setOnClickListener {
                openFamilySquare(it)
            }
        }
    }
}
