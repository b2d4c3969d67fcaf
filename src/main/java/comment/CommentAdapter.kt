/*
 * Shows NotificationBean items in a RecyclerView. Submitted lists are diffed through
 * DIFF_CALLBACK, rows come from CommentViewHolder.create, and each bind forwards item, avatar and
 * reply clicks to the optional listener.
 */
package comment

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import notification.model.NotificationBean

class CommentAdapter : ListAdapter<NotificationBean, CommentViewHolder>(DIFF_CALLBACK) {
    var listener: OnItemActionListener? = null

    companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<NotificationBean>() {
            // Identity and contents both use equals, so an item whose fields change counts as
            // removed and re-added rather than updated in place.
            override fun areItemsTheSame(oldItem: NotificationBean, newItem: NotificationBean) =
                oldItem == newItem

            override fun areContentsTheSame(oldItem: NotificationBean, newItem: NotificationBean) =
                oldItem == newItem
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommentViewHolder =
        CommentViewHolder.create(parent)

    override fun onBindViewHolder(holder: CommentViewHolder, position: Int) {
        (if (position in 0 until itemCount) getItem(position) else null)?.let { data ->
            holder.bind(data, { listener?.onItemClick(it) },
                { listener?.onAvatarClick(it) }) { listener?.onReplyClick(it) }
        }
    }

    interface OnItemActionListener {

        fun onItemClick(data: NotificationBean)

        fun onAvatarClick(data: NotificationBean)

        fun onReplyClick(data: NotificationBean)

    }
}
