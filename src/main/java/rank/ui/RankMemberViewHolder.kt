/*
 * Wraps an inflated AvatarInfoBinding so the adapter can reach row views through binding; create
 * inflates it against the parent without attaching, leaving attachment to RecyclerView.
 */
package rank.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding5.AvatarInfoBinding

class RankMemberViewHolder(val binding: AvatarInfoBinding) :
    RecyclerView.ViewHolder(binding.root) {

    companion object Factory {
        fun create(parent: ViewGroup): RankMemberViewHolder {
            val listBinding =
                AvatarInfoBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return RankMemberViewHolder(listBinding)
        }
    }
}
