/*
 * Binds the follow list's rows from UiKitRecomBean wrappers: avatar, nickname, preview and an
 * action button whose label depends on the member's relation. Rows are diffed by member id, so a
 * relation change rebinds the same row instead of replacing it. Row taps build a recommendation
 * route through the base adapter. Action taps go to the one listener set by
 * setOnItemActionListener.
 */
package adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.image.ImageLoader
import com.cynovo.jalralio.data.relation.constant.RelationType
import com.melnetia.jalralio.R
import follow.FollowUiBean
import recommend.adapter.DiffRecommendAdapter
import ui.recom.UiKitRecomBean

/**
 * The following / fans rows: the member and the action its relation offers (following, follow back, friends). A tap on
 * the row opens the member's profile, a tap on the action goes to the listener with the row's position.
 */
class FollowAdapter : DiffRecommendAdapter<UiKitRecomBean<FollowUiBean>, FollowAdapter.Holder>(Diff) {

    /**
     * Null until a listener is set, so action taps before then are dropped.
     */
    private var onItemAction: ((FollowUiBean, Int) -> Unit)? = null

    fun setOnItemActionListener(listener: (FollowUiBean, Int) -> Unit) {
        onItemAction = listener
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val avatar: ImageView = view.findViewById(R.id.ivAvatar)
        val nickname: TextView = view.findViewById(R.id.tvNickname)
        val preview: TextView = view.findViewById(R.id.tvContent)
        val action: TextView = view.findViewById(R.id.tvChat)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_follow_list, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        // The base adapter binds the row first, and this method then fills the views.
        super.onBindViewHolder(holder, position)
        val data = getItem(position).data
        ImageLoader.loadUrlOptions(holder.avatar, data.avatarUrl, circle = true)
        holder.nickname.text = data.nickname
        holder.preview.text = data.preview
        holder.action.setText(
            when (data.relation) {
                RelationType.FOLLOW -> R.string.message_follow_following
                RelationType.FRIEND -> R.string.message_follow_friends
                else -> R.string.message_follow_back
            }
        )
        holder.itemView.setOnClickListener {
            // Uses the position captured at bind time. The action tap below reads
            // bindingAdapterPosition at click time instead, which stays current after rows move.
            buildRecomRoute(position, "/member/member_detail").addParameter("target_id", data.memberId).build()
        }
        holder.action.setOnClickListener { onItemAction?.invoke(data, holder.bindingAdapterPosition) }
    }

    object Diff : DiffUtil.ItemCallback<UiKitRecomBean<FollowUiBean>>() {
        override fun areItemsTheSame(oldItem: UiKitRecomBean<FollowUiBean>, newItem: UiKitRecomBean<FollowUiBean>) =
            oldItem.data.memberId == newItem.data.memberId

        /**
         * Compares the whole bean, so any changed field, such as relation, triggers a rebind.
         */
        override fun areContentsTheSame(oldItem: UiKitRecomBean<FollowUiBean>, newItem: UiKitRecomBean<FollowUiBean>) =
            oldItem == newItem
    }
}
