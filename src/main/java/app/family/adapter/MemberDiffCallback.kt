/*
 * Tells DiffUtil that two MemberBean entries are the same row when their ids match, and that the
 * row needs no redraw when the whole objects are equal.
 */
package app.family.adapter

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil
import com.obrovan.data.member_info.bean.MemberBean

class MemberDiffCallback : DiffUtil.ItemCallback<MemberBean>() {
    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: MemberBean, newItem: MemberBean): Boolean {
        return oldItem == newItem
    }

    override fun areItemsTheSame(oldItem: MemberBean, newItem: MemberBean): Boolean {
        return oldItem.id == newItem.id
    }
}
