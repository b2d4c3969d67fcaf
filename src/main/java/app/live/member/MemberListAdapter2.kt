/*
 * Shows MemberInfoBean rows in a RecyclerView, binding each through MemberViewHolder2 and passing
 * the item-click callback down to it. Callers fill or reset the list through replaceMembers. A
 * payload of 0 (muted) or 1 (unmuted) redraws only a row's mic icon instead of rebinding the whole
 * row.
 */
package app.live.member

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding5.ProfileHeaderBinding
import com.jalralio.feature.live.room.stage.bean.MemberInfoBean

class MemberListAdapter2(
    private val mContext: Context,
    mList: MutableList<MemberInfoBean> = mutableListOf(),
    private val onItemClick: ((MemberInfoBean, position: Int, type: Int) -> Unit)? = null
) :
    RecyclerView.Adapter<MemberViewHolder2>() {

    val mList: MutableList<MemberInfoBean> = mList

    /**
     * With isRefresh the old rows are dropped first, so a refresh with null or empty input leaves
     * an empty list; otherwise rows are appended. The whole list is redrawn either way.
     */
    fun replaceMembers(memberList: List<MemberInfoBean>?, isRefresh: Boolean) {
        if (isRefresh) {
            this.mList.clear()
        }
        memberList?.takeIf { it.isNotEmpty() }?.let {
            this.mList.addAll(it)
        }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    override fun onBindViewHolder(holder: MemberViewHolder2, position: Int) {
        val member = mList[position]
        holder.bind(member, position, onItemClick)
    }

    override fun onBindViewHolder(
        holder: MemberViewHolder2,
        position: Int,
        payloads: List<Any>
    ) {
        // Only the first payload is read, and values other than 0 or 1 change nothing. With no
        // payload, the full bind runs.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
        } else {
            when (payloads[0]) {
                0 -> holder.updateMuteIcon(true)
                1 -> holder.updateMuteIcon(false)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MemberViewHolder2 {
        val binding = ProfileHeaderBinding.inflate(
            LayoutInflater.from(mContext), parent, false
        )
        return MemberViewHolder2(binding)
    }

}
