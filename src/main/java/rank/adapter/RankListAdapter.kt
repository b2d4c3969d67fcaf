/*
 * Shows rank entries in a RecyclerView. submitData replaces the adapter's private list and redraws
 * it. Each row is an inflated UserCardBinding that RankViewHolder fills.
 */
package rank.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.jalralio.feature.moment.rank.repo.resp.RankListItem
import feature.binding.UserCardBinding

class RankListAdapter : RecyclerView.Adapter<RankViewHolder>() {
    private val items: MutableList<RankListItem> = mutableListOf()

    override fun onBindViewHolder(holder: RankViewHolder, position: Int) {
        holder.binding(items[position])
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RankViewHolder {
        val holder = RankViewHolder(
            UserCardBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
        return holder
    }

    /**
     * Copies the elements into the adapter's own list, so later changes to the caller's list go
     * unseen. notifyDataSetChanged then rebinds every visible row.
     */
    fun submitData(data: List<RankListItem>) {
        items.clear()
        items.addAll(data)
        notifyDataSetChanged()
    }
}
