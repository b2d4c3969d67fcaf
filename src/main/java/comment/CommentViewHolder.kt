/*
 * Fills one comment row from a NotificationBean. It loads the avatar and, for some types, a moment
 * image through ImageLoader, sets the text fields, and shows or hides the moment content, reply
 * button and Q&A text by the notification type flags. Every call sets each of these views and
 * replaces the click listeners, so a recycled row keeps no state from its previous item.
 */
package comment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import databinding.ItemCommentBinding
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import app.image.ImageLoader
import app.util2.dpToPx
import notification.model.NotificationBean

class CommentViewHolder(val binding: ItemCommentBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(
        data: NotificationBean,
        onClickItem: (NotificationBean) -> Unit,
        onClickAvatar: (NotificationBean) -> Unit,
        onClickReply: (NotificationBean) -> Unit
    ) {
        ImageLoader.loadUrl(binding.ivAvatar, data.avatarUrl, isCircle = true)
        // Only these three types load a moment image; for other types this view is made invisible
        // here.
        if (data.isNotificationTypeOne || data.isNotificationTypeTwo || data.isNotificationTypeEight) {
            binding.ivMomentImage.visibility = View.VISIBLE
            ImageLoader.loadUrl(binding.ivMomentImage, data.moment?.imageUrl, cornerRadius = 5.dpToPx())
        } else {
            binding.ivMomentImage.visibility = View.INVISIBLE
        }
        binding.tvNickname.text = data.nickname
        binding.tvPreview.text = data.preview
        binding.tvTime.text = data.lastTime

        // GONE drops the content view from the layout, while the moment image above uses INVISIBLE
        // and keeps its space.
        binding.tvMomentContent.visibility =
            if (data.hasMomentTypeOne ||
                    data.isNotificationTypeFive ||
                    data.isNotificationTypeSix ||
                    data.isNotificationTypeSeven ||
                    data.isNotificationTypeEight
            ) View.VISIBLE else View.GONE
        //内容
        binding.tvMomentContent.text = data.moment?.content ?: ""

        binding.btnReply.visibility = if (data.isNotificationTypeTwo) View.VISIBLE else View.GONE

        binding.tvQaContent.visibility = if (data.isNotificationTypeSix) View.VISIBLE else View.GONE
        // A null qaDetail sets null text, which the TextView shows as empty; the text is set even
        // when the view is GONE.
        binding.tvQaContent.text = data.qaDetail?.content

        // The branches are checked in order, so if several flags are true, type six wins; rows of
        // any other type get an empty description.
        binding.root.contentDescription = when {
            data.isNotificationTypeSix -> "noti_i_asked"
            data.isNotificationTypeSeven -> "noti_answered"
            data.isNotificationTypeFive -> "noti_recv_ques"
            else -> ""
        }

        // Each listener captures this bind's data, calls the callback first and then reports the
        // click to Sensors Data auto-tracking.
        binding.btnReply.setOnClickListener {
            onClickReply(data)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        binding.root.setOnClickListener {
            onClickItem(data)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        binding.ivAvatar.setOnClickListener {
            onClickAvatar(data)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    companion object {

        fun create(parent: ViewGroup): CommentViewHolder {
            // attachToRoot is false because RecyclerView adds the row itself; parent only supplies
            // layout params.
            val binding = ItemCommentBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            return CommentViewHolder(binding)
        }

    }
}
