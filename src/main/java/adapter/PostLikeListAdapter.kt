/*
 * Shows a moment's likers in a ListAdapter diffed by member id. Each row hands its bean to one of
 * the two constructor callbacks, so the screen that owns the list decides what follow and say-hi
 * do.
 */
package adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.image.ImageLoader
import com.melnetia.jalralio.R
import postlike.ui.PostLikeListUIBean

/**
 * The rows of a moment's like list: avatar, nickname, a follow button while the liker is not followed
 * ([onInteractEvent]) and a say-hi button ([onGetFollowStatus]).
 */
class PostLikeListAdapter(
    private val onInteractEvent: (PostLikeListUIBean) -> Unit,
    private val onGetFollowStatus: (PostLikeListUIBean) -> Unit,
) : ListAdapter<PostLikeListUIBean, PostLikeListAdapter.Holder>(Diff) {

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val avatar: ImageView = view.findViewById(R.id.avatarImage)
        val name: TextView = view.findViewById(R.id.nameText)
        val follow: Button = view.findViewById(R.id.followButton)
        val hello: Button = view.findViewById(R.id.helloButton)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.moment_post_like_item, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = getItem(position)
        ImageLoader.loadImage(holder.avatar, item.avatarUrl, isCircle = true)
        holder.name.text = item.nickname
        // Set both ways on every bind, because a recycled holder may come from a followed row
        // whose button is gone.
        holder.follow.visibility = if (item.hasFollow) View.GONE else View.VISIBLE
        // Both listeners capture the item bound now. A new list with a changed bean rebinds the
        // row and replaces them.
        holder.follow.setOnClickListener { onInteractEvent(item) }
        holder.hello.setOnClickListener { onGetFollowStatus(item) }
    }

    private object Diff : DiffUtil.ItemCallback<PostLikeListUIBean>() {
        /**
         * The same member id means the same row. Contents then compare the whole bean, so a change
         * in hasFollow rebinds that row.
         */
        override fun areItemsTheSame(old: PostLikeListUIBean, new: PostLikeListUIBean) = old.memberId == new.memberId
        override fun areContentsTheSame(old: PostLikeListUIBean, new: PostLikeListUIBean) = old == new
    }
}
