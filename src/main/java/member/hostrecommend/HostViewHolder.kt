/*
 * Holds the view binding of one recommendation row. create inflates the layout against the parent
 * without attaching it, so RecyclerView can add the row itself.
 */
package member.hostrecommend

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.mine.databinding.ViewBindingBase

class HostViewHolder(val binding: ViewBindingBase) : RecyclerView.ViewHolder(binding.root) {
    companion object {
        fun create(parent: ViewGroup): HostViewHolder {
            val binding = ViewBindingBase.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return HostViewHolder(binding)
        }
    }
}
