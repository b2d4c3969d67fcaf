/*
 * Wraps the binding for a gift member row; create inflates it against the parent without attaching
 * it, because RecyclerView adds the view itself.
 */
package ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding5.StateTextBinding2

class GiftMemberViewHolder(
    val binding: StateTextBinding2
) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        @JvmStatic
        fun create(parent: ViewGroup): GiftMemberViewHolder {
            val binding = StateTextBinding2.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            return GiftMemberViewHolder(binding)
        }
    }
}
