/*
 * Holds a BaseContentBinding for one invited-member row. create inflates it against the parent
 * without attaching it, and MemberListAdapter writes each member's fields into the binding's
 * views.
 */
package app.ui.lists

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.mine.databinding.BaseContentBinding

class MemberViewHolder(val binding: BaseContentBinding) :
    RecyclerView.ViewHolder(binding.root) {
    companion object {

        fun create(parent: ViewGroup): MemberViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val binding = BaseContentBinding.inflate(inflater, parent, false)
            return MemberViewHolder(binding)
        }
    }
}
