/*
 * Wraps a FragmentLayoutBinding used as the separator row in MemberListAdapter. The binding is
 * private and never read, so the row shows the layout exactly as inflated, and it is not attached
 * to the parent.
 */
package app.ui.lists

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.mine.databinding.FragmentLayoutBinding

class SectionViewHolder(private val binding: FragmentLayoutBinding) :
    RecyclerView.ViewHolder(binding.root) {
    companion object {

        fun create(parent: ViewGroup): SectionViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val binding = FragmentLayoutBinding.inflate(inflater, parent, false)
            return SectionViewHolder(binding)
        }
    }

}
