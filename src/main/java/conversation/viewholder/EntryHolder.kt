/*
 * Renders a conversation-list entry row that only shows a hint when tapped. create inflates the
 * layout without attaching it to the parent. bind fills just the avatar from the bean, resizes it
 * and sets a click handler that shows a toast and reports the click to Sensors analytics.
 */
package conversation.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.conversation.ui.ConversationUIBean
import app.res.primary.StringIds
import app.core2.ToastUtils
import app.ui.binding8.ItemEntryBinding
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import ui.binding3.ConversationItemBinder

class EntryHolder(val binding: ItemEntryBinding) : BaseHolder(binding.root) {

    companion object {

        fun create(parent: ViewGroup): EntryHolder {
            val binding = ItemEntryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return EntryHolder(binding)
        }

        // 点击入口时弹出提示
        @SensorsDataInstrumented
        private fun openEntry(view: View) {
            // Nothing is navigated to here; the toast is the only visible reaction to the tap.
            ToastUtils.showToast(StringIds.toastHint)
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }

    override fun bind(bean: ConversationUIBean?) {
        binding.run {
            // Only the avatar is handed to the binder, so no text on this row is taken from the
            // bean.
            ConversationItemBinder.bind(bean, avatarView = ivAvatar)
            ConversationItemBinder.adjustLayoutSizes(root, ivAvatar)
            root.setOnClickListener {
                openEntry(it)
            }
        }
    }
}
