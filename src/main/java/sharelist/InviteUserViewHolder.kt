/*
 * View holder that keeps the inflated share-app item binding so the adapter can fill its views.
 */
package sharelist

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import sharebinding.ItemShareAppBinding as ItemInviteUserBinding

internal class InviteUserViewHolder(val binding: ItemInviteUserBinding) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        fun create(parent: ViewGroup): InviteUserViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            // Passes false for attachToRoot, because RecyclerView adds the view itself.
            val binding = ItemInviteUserBinding.inflate(inflater, parent, false)
            return InviteUserViewHolder(binding)
        }

    }
}
