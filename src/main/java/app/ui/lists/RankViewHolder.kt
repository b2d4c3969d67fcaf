/*
 * Holds a RankItemBinding for one task row. create inflates it from the parent's context without
 * attaching it, because RecyclerView adds the view when the row is laid out.
 */
package app.ui.lists

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.mine.databinding.RankItemBinding

class RankViewHolder(val binding: RankItemBinding) :
    RecyclerView.ViewHolder(binding.root) {
    companion object {

        fun create(parent: ViewGroup): RankViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val binding = RankItemBinding.inflate(inflater, parent, false)
            return RankViewHolder(binding)
        }
    }

}
