/*
 * Renders a group conversation row and opens the group chat on tap. create inflates the shared
 * conversation item layout and records whether the dialog-style route is used. bind fills the text
 * views through ConversationItemBinder, shows the action button, and refreshes the avatar only
 * when its value changes. It then toggles the live indicators, shows or hides the user tag list,
 * and sets a click handler. That handler navigates with the conversation id alone and reports the
 * click to Sensors analytics.
 */
package conversation.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import app.conversation.ui.ConversationUIBean
import app.router.Router
import app.ui.binding8.ConversationItemBinding
import app.util2.dpToPx
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import app.marker.MarkerAdapter
import ui.binding3.ConversationItemBinder

class GroupHolder(val binding: ConversationItemBinding, val isDialog: Boolean) :
    BaseHolder(binding.root) {

    companion object {
        fun create(parent: ViewGroup, isDialog: Boolean): GroupHolder {
            val binding = ConversationItemBinding.inflate(
                LayoutInflater.from(parent.context), parent, false)
            return GroupHolder(binding, isDialog)
        }

        // 打开群聊界面
        @SensorsDataInstrumented
        private fun openGroup(holder: GroupHolder, bean: ConversationUIBean?, view: View) {
            // The dialog route is chosen when isDialog is true; only the conversation id is
            // passed, which is null for a null bean.
            if (holder.isDialog) {
                Router.navigateWithParams("/feature/message/group_dialog",
                    "key_conversation_id" to bean?.conversationId)
            } else {
                Router.navigateWithParams("/feature/message/group",
                    "key_conversation_id" to bean?.conversationId)
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }

    override fun bind(bean: ConversationUIBean?) {
        binding.run {
            // 头像由 ivAvatarNew 单独展示
            ConversationItemBinder.bind(bean, tvTitle, contentView = tvSubtitle, timeView = tvTime, countView = tvCount)
            btnAction.isVisible = true
            ConversationItemBinder.adjustLayoutSizes(root, timeView = tvTime, contentView = tvSubtitle)

            // avatar
            ivAvatarNew.run {
                // The tag on avatarImage remembers the last avatar value bound to this row; a
                // matching value skips the reload on rebind.
                if (avatarImage.tag != bean?.memberAvatar) {
                    setAvatar(bean?.memberAvatar, true)
                    setAvatarVisible(View.VISIBLE)
                    avatarImage.tag = bean?.memberAvatar
                }
                // Anything but an explicit true, including a null bean, hides the live status,
                // wave and border.
                if (bean?.isLive == true) {
                    setLivingStatusVisible(View.VISIBLE)
                    setWaveVisible(View.VISIBLE)
                    setAvatarBorderVisible(View.VISIBLE)
                } else {
                    // INVISIBLE keeps the space these indicators occupy, so the row's layout stays
                    // the same whether or not the member is live.
                    setLivingStatusVisible(View.INVISIBLE)
                    setWaveVisible(View.INVISIBLE)
                    setAvatarBorderVisible(View.INVISIBLE)
                }
            }

            // 用户标签
            val userTags = bean?.userTags
            // A null or empty list hides the recycler. A non-empty list gets a fresh MarkerAdapter
            // with the member id and a 16dp item size in pixels.
            if (userTags.isNullOrEmpty()) {
                memberRecycler.visibility = View.GONE
            } else {
                memberRecycler.visibility = View.VISIBLE
                memberRecycler.adapter = MarkerAdapter(root.context, userTags, bean?.memberId, 16.dpToPx())
            }
            // Each bind replaces the listener, so the click uses the bean from the latest bind.
            root.setOnClickListener {
                openGroup(this@GroupHolder, bean, it)
            }
        }
    }
}
