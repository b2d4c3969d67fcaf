/*
 * Shows a list of AgentMember rows in a RecyclerView, with a callback fired when a row's action
 * button is tapped. ListAdapter diffs each submitted list with diffCallback and rebinds only the
 * rows that changed. RecommendViewHolder inflates the row layout and holds its view binding.
 */
package adapter2

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.image.ImageLoader
import app.live.model.AgentMember

class RecommendAdapter(private val onClick: (AgentMember) -> Unit) :
    ListAdapter<AgentMember, RecommendViewHolder>(diffCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecommendViewHolder {
        return RecommendViewHolder.create(parent)
    }

    override fun onBindViewHolder(holder: RecommendViewHolder, position: Int) {
        val binding = holder.binding
        val item = getItem(position)
        ImageLoader.loadImage(binding.ivAvatar, item.avatarUrl, isCircle = true)
        binding.tvName.text = item.nickname
        binding.tvInfo.text = item.id
        binding.tvDesc.text = item.intro
        // The tag view renders both sex and age from the item.
        binding.tagView.updateSexAge(item.sex, item.age)
        // keeps the button's space in the layout when hidden
        binding.btnAction.visibility = if (item.showBtn) View.VISIBLE else View.INVISIBLE
        // The listener captures this bind's item, so rebinding a recycled holder replaces it with
        // the new row's member.
        binding.btnAction.setOnClickListener {
            onClick(item)
        }
    }

    companion object {
        private val diffCallback = object : DiffUtil.ItemCallback<AgentMember>() {
            // Rows count as the same entry when their ids match, even if other fields changed.
            override fun areItemsTheSame(oldItem: AgentMember, newItem: AgentMember) =
                oldItem.id == newItem.id

            // Data class equality is used here, so any changed field triggers a rebind of that
            // row.
            override fun areContentsTheSame(oldItem: AgentMember, newItem: AgentMember) =
                oldItem == newItem
        }
    }

}
