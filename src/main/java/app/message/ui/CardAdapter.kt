/*
 * Shows a fixed list of InputExtendBean entries in ActionItemViewHolder rows and passes a tapped
 * entry to onItemClickListener.
 */
package app.message.ui

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.chat.adapter.ActionItemViewHolder
import app.chat.bean.InputExtendBean

class CardAdapter(
    private val items: List<InputExtendBean>
) : RecyclerView.Adapter<ActionItemViewHolder>() {

    var onItemClickListener: ((InputExtendBean) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ActionItemViewHolder.create(parent)

    override fun onBindViewHolder(holder: ActionItemViewHolder, position: Int) {
        // The listener is read when the tap happens, so one set after binding still applies. While
        // it is null, taps do nothing.
        holder.bind(items[position]) { onItemClickListener?.invoke(it) }
    }

    override fun getItemCount() = items.size
}
