/*
 * Holds the inflated RankItemBinding for one rank card. create inflates it from the parent's
 * context without attaching it, leaving RecyclerView to add the view.
 */
package app.live.member

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding5.RankItemBinding

class RankViewHolder(
    val binding: RankItemBinding
) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        fun create(parent: ViewGroup): RankViewHolder {
            val binding = RankItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return RankViewHolder(binding)
        }
    }
}
