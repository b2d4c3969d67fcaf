/*
 * Renders a group conversation row with fixed action colors, icon and label. create inflates the
 * shared conversation item layout and records whether taps open the dialog-style group page. bind
 * fills title, subtitle, time and count through ConversationItemBinder and styles the action
 * button. It then updates the avatar and live indicators, shows or hides the user tag list, and
 * sets the click handler. That handler navigates with the conversation id and type and reports the
 * click to Sensors analytics.
 */
package conversation.viewholder

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import app.conversation.ui.ConversationUIBean
import app.feature.ResIds
import app.res.primary.StringIds
import app.i18n.I18nResources
import app.router.Router
import app.ui.binding8.ConversationItemBinding
import app.util2.dpToPx
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import app.marker.MarkerAdapter
import ui.binding3.ConversationItemBinder

class GroupCardHolder(val binding: ConversationItemBinding, val isDialog: Boolean) : BaseHolder(binding.root) {
    companion object {
        fun create(parent: ViewGroup, isDialog: Boolean = false): GroupCardHolder {
            val binding = ConversationItemBinding.inflate(
                LayoutInflater.from(parent.context), parent, false)
            return GroupCardHolder(binding, isDialog)
        }

        // 打开群聊界面，并带上会话类型
        @SensorsDataInstrumented
        private fun openGroupCard(holder: GroupCardHolder, bean: ConversationUIBean?, view: View) {
            // isDialog picks the group_dialog route; otherwise the plain group route is used. Both
            // routes get the same two parameters.
            if (holder.isDialog) {
                // With a null bean, both the id and the type are passed as null.
                Router.navigateWithParams(
                    "/feature/message/group_dialog",
                    "key_conversation_id" to bean?.conversationId,
                    "key_conversation_type" to bean?.conversationType
                )
            } else {
                Router.navigateWithParams(
                    "/feature/message/group",
                    "key_conversation_id" to bean?.conversationId,
                    "key_conversation_type" to bean?.conversationType
                )
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }

    override fun bind(bean: ConversationUIBean?) {
        binding.run {
            ConversationItemBinder.bind(bean, tvTitle, contentView = tvSubtitle,
                timeView = tvTime, countView = tvCount)
            // The action button is made visible on every bind, even if a previous item hid it.
            btnAction.isVisible = true
            // 特殊处理
            btnAction.setNormalBackgroundColor(Color.parseColor("#E3F1FF"))
            ivIcon.setImageResource(ResIds.icon)
            tvAction.text = I18nResources.getString(root.context, StringIds.actionText)
            tvAction.setTextColor(Color.parseColor("#008FFF"))

            ConversationItemBinder.adjustLayoutSizes(root, timeView = tvTime, contentView = tvSubtitle)

            // avatar
            ivAvatarNew.run {
                // The avatar image's tag holds the last bound avatar value. The avatar is reloaded
                // only when that value changes, so rebinding the same item does not reload the
                // image. When both the tag and the new value are null, nothing is loaded.
                if (avatarImage.tag != bean?.memberAvatar) {
                    setAvatar(bean?.memberAvatar, true)
                    setAvatarVisible(View.VISIBLE)
                    avatarImage.tag = bean?.memberAvatar
                }
                // A null bean counts as not live.
                if (bean?.isLive == true) {
                    setLivingStatusVisible(View.VISIBLE)
                    setWaveVisible(View.VISIBLE)
                    setAvatarBorderVisible(View.VISIBLE)
                } else {
                    // INVISIBLE rather than GONE keeps the indicator space, so the avatar layout
                    // does not shift between live and non-live rows.
                    setLivingStatusVisible(View.INVISIBLE)
                    setWaveVisible(View.INVISIBLE)
                    setAvatarBorderVisible(View.INVISIBLE)
                }
            }

            val userTags = bean?.userTags
            // Null and empty tag lists both hide the list. Otherwise a new MarkerAdapter is built
            // on every bind, with a 16dp size converted to pixels.
            if (userTags.isNullOrEmpty()) {
                memberRecycler.visibility = View.GONE
            } else {
                memberRecycler.visibility = View.VISIBLE
                memberRecycler.adapter = MarkerAdapter(root.context, userTags, bean?.memberId, 16.dpToPx())
            }
            root.setOnClickListener {
                // The lambda captures this bind's bean, so a tap always uses the item most
                // recently bound to the row.
                openGroupCard(this@GroupCardHolder, bean, it)
            }

        }
    }
}
