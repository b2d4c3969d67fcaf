/*
 * Shows followed members in a RecyclerView. onBindViewHolder lets FollowViewHolder fill the views
 * and then wires the clicks. The row and the avatar go straight to Router routes. The three
 * relation layouts call listeners that the host sets through the setters. DIFF_CALLBACK lets
 * submitList match rows by memberId.
 */
package live.follow.list

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.member.message.MessageFollowUiBean
import app.router.Router

class FollowAdapter : ListAdapter<MessageFollowUiBean, FollowViewHolder>(DIFF_CALLBACK) {

    /**
     * Declared with a receiver but set from plain one-argument lambdas; Kotlin treats both
     * function types alike, and it(data) passes the bean as that argument. The field is read only
     * when a click happens, so setting it after binding still takes effect, and null makes the
     * click do nothing.
     */
    private var onItemClick: (MessageFollowUiBean.() -> Unit)? = null

    private var onFollowClick: (MessageFollowUiBean.() -> Unit)? = null
    private var onJoinLiveClick: (MessageFollowUiBean.() -> Unit)? = null

    fun setOnFollowClickListener(onClick: ((MessageFollowUiBean) -> Unit)?) {
        onFollowClick = onClick
    }

    fun setOnJoinLiveClickListener(onClick: ((MessageFollowUiBean) -> Unit)?) {
        onJoinLiveClick = onClick
    }
    fun setOnItemClickListener(onClick: ((MessageFollowUiBean) -> Unit)?) {
        onItemClick = onClick
    }
    override fun onBindViewHolder(holder: FollowViewHolder, position: Int) {
        val data = getItem(position)
        holder.bind(data)
        // 底层binding绑定
        val binding = holder.binding
        
            binding.root.setOnClickListener {
                //跳转用户详情
                Router.show("/member/member_detail", data.recomId)
                    .addParameter("target_id", data.memberId)
                    .addParameter("source", "follow")
                    .build ()
            }
            //未开播跳转会员详情，已开播跳转对应直播间
            binding.avatarView.setOnClickListener {
                // A live member opens the room using room_id, live_id and mode from the bean;
                // otherwise the tap goes to the same member detail route as the row.
                if (data.isLiving) {
                    Router.show("/live/join_live_room", data.recomId)
                        .addParameter("room_id", data.roomId)
                        .addParameter("live_id", data.liveId)
                        .addParameter("mode", data.mode)
                        .addParameter("source", "follow")
                        .addParameter("sensors_prop.recom_id",data.recomId)
                        .build()
                } else {
                    Router.show("/member/member_detail", data.recomId)
                        .addParameter("target_id", data.memberId)
                        .addParameter("source", "follow")
                        .build()
                }
            }

        // Only one of these three layouts is visible per row, chosen by relation in
        // FollowViewHolder.bind: FOLLOW shows the header, FOLLOWED the body and FRIEND the footer.
        binding.bodyLayout.setOnClickListener {
            onItemClick?.let { it(data) }
        }
        binding.footerLayout.setOnClickListener {
            onJoinLiveClick?.let { it(data) }
        }
        binding.headerLayout.setOnClickListener {
            onFollowClick?.let { it(data) }
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = FollowViewHolder.create(parent)
    
    companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<MessageFollowUiBean>() {
            override fun areContentsTheSame(
                oldItem: MessageFollowUiBean,
                newItem: MessageFollowUiBean
            ) = oldItem == newItem
            
            // The same memberId means the same row, so isLiving turning from false to true rebinds
            // that row in place instead of removing and inserting it.
            override fun areItemsTheSame(
                oldItem: MessageFollowUiBean,
                newItem: MessageFollowUiBean
            ) = oldItem.memberId == newItem.memberId
        }
    }
}
