/*
 * Shows a list of privilege groups. Each group is one ListBinding row, and its inner listView is
 * filled by a SvipPrivilegeAdapter. A tap on any inner card is sent up to this adapter's single
 * onClick.
 */
package member.privileges.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.ListBinding
import com.jalralio.feature.member.privileges.repo.bean.SvipPrivilegeInfo

class SvipPrivilegeGroupAdapter(
    private val items: List<List<SvipPrivilegeInfo>>, private val onClick: (SvipPrivilegeInfo
    ) -> Unit) : RecyclerView.Adapter<SvipPrivilegeGroupAdapter.GroupViewHolder>() {

    inner class GroupViewHolder(val binding: ListBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: GroupViewHolder, position: Int) {
        val group = items[position]
        // A new child adapter is made on every bind. This drops the previous group's data from a
        // recycled row.
        val childAdapter = SvipPrivilegeAdapter(group) { onClick(it) }
        holder.binding.listView.adapter = childAdapter
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GroupViewHolder {
        val view = ListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return GroupViewHolder(view)
    }
}
