/*
 * Lists SvipPrivilegeInfo entries as SimpleCardBinding cards. Each card shows its icon and name.
 * An entry whose privilegeLight() is false is drawn faded and cannot be tapped. Any other entry is
 * drawn at full opacity, and a tap passes it to onClick.
 */
package member.privileges.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.SimpleCardBinding
import app.image.loadImage
import com.jalralio.feature.member.privileges.repo.bean.SvipPrivilegeInfo

class SvipPrivilegeAdapter(
    private val items: List<SvipPrivilegeInfo>,
    private val onClick: (SvipPrivilegeInfo) -> Unit
) : RecyclerView.Adapter<SvipPrivilegeAdapter.PrivilegeViewHolder>() {

    inner class PrivilegeViewHolder(val binding: SimpleCardBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: PrivilegeViewHolder, position: Int) {
        val item = items[position]
        holder.binding.avatarImage.loadImage(item.icon)
        holder.binding.nameText.text = item.name

        // Both branches set alpha and the listener, because view holders are recycled. Without
        // that, a reused row could stay faded, or keep a click listener from an entry that was
        // enabled.
        if (!item.privilegeLight()) {
            holder.binding.avatarImage.alpha = 0.3f
            holder.binding.nameText.alpha = 0.3f
            holder.binding.root.setOnClickListener(null)
        } else {
            holder.binding.avatarImage.alpha = 1f
            holder.binding.nameText.alpha = 1f
            holder.binding.root.setOnClickListener {
                onClick.invoke(item)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PrivilegeViewHolder {
        val view = SimpleCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PrivilegeViewHolder(view)
    }
}
