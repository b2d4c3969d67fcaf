/*
 * Holds an ItemTitleBinding for LightUpAdapter. create inflates it from the parent's context
 * unattached, because RecyclerView attaches the returned row view itself.
 */
package adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.ItemTitleBinding

class LightUpViewHolder(val binding: ItemTitleBinding) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        fun create(parent: ViewGroup): LightUpViewHolder {
            return LightUpViewHolder(
                ItemTitleBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }
    }
}
