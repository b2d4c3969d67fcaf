/*
 * Shows member entries as RecyclerView rows, inflating a user card for each row. Each bind gets
 * the item, its position, two guest-vacancy flags and the click callback. Data arrives through
 * updateMembers, which either replaces or appends and then redraws every row.
 */
package app.live.member

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.live.stage.LiveRoomStageModule
import app.ui.binding5.UserCardBinding
import com.jalralio.feature.live.room.stage.bean.MemberInfoBean

class MemberListAdapter(
    private val mContext: Context,
    val mList: MutableList<MemberInfoBean> = mutableListOf(),
    private var mIsMaleGuestEmpty: Boolean = true,
    private var mIsFemaleGuestEmpty: Boolean = true,
    private val onItemClick: ((member: MemberInfoBean, position: Int, clickType: Int) -> Unit)? = null
) : RecyclerView.Adapter<MemberViewHolder>() {

    private val TAG = MemberListAdapter::class.java.simpleName

    override fun getItemCount() = mList.size

    override fun onBindViewHolder(holder: MemberViewHolder, position: Int) {
        LiveRoomStageModule.logger.info(
            TAG,
            "onBindViewHolder :: mIsMaleGuestEmpty = $mIsMaleGuestEmpty, mIsFemaleGuestEmpty = $mIsFemaleGuestEmpty"
        )

        holder.bind(mList[position], position, mIsMaleGuestEmpty, mIsFemaleGuestEmpty, onItemClick)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        MemberViewHolder(
            UserCardBinding.inflate(LayoutInflater.from(mContext), parent, false)
        )

    @SuppressLint("NotifyDataSetChanged")
    fun updateMembers(bean: List<MemberInfoBean>?, isHeader: Boolean) {
        // With isHeader true the list is reset first, so a null or empty bean leaves it empty;
        // otherwise the new items are appended after the existing ones.
        if (isHeader) {
            mList.clear()
        }
        if (!bean.isNullOrEmpty()) {
            mList.addAll(bean)
        }
        notifyDataSetChanged()
    }
}
