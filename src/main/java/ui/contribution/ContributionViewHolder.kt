/*
 * Wraps an AbsSummaryBinding in a ViewHolder; create inflates it with the parent's context and
 * uses the parent only for layout params, without adding the view to it.
 */
package ui.contribution

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.contribution.AbsSummaryBinding

class ContributionViewHolder(val binding: AbsSummaryBinding) :
    RecyclerView.ViewHolder(binding.root) {
    companion object {
        fun create(parent: ViewGroup) = ContributionViewHolder(
            AbsSummaryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }
}
