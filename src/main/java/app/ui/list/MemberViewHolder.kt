/*
 * Wraps an inflated MemberItemBinding so the adapter can reach row views directly; create inflates
 * without attaching, leaving attachment to RecyclerView.
 */
package app.ui.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.MemberItemBinding

class MemberViewHolder(
    val binding: MemberItemBinding
) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        fun create(parent: ViewGroup) =
            MemberItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                .let { MemberViewHolder(it) }
    }
}
