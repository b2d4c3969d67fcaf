/*
 * Shows a flat list of ConversationFootprintUiBean entries, each in a FootprintViewHolder, and
 * lets ListAdapter compute the differences between submitted lists off the main thread.
 */
package footprint.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.conversation.ui.ConversationFootprintUiBean

class FootprintPreviewAdapter :
    ListAdapter<ConversationFootprintUiBean, FootprintViewHolder>(diffCallback) {

    companion object {

        private val diffCallback =
            object : DiffUtil.ItemCallback<ConversationFootprintUiBean>() {
                // Rows are the same entry when roomId matches, so an entry whose other fields
                // change is rebound in place rather than removed and added again.
                override fun areItemsTheSame(
                    oldItem: ConversationFootprintUiBean,
                    newItem: ConversationFootprintUiBean
                ): Boolean {
                    return oldItem.roomId == newItem.roomId
                }

                override fun areContentsTheSame(
                    oldItem: ConversationFootprintUiBean,
                    newItem: ConversationFootprintUiBean
                ): Boolean {
                    // Uses the bean's equals(), so what counts as changed depends on how that type
                    // defines equality.
                    return oldItem == newItem
                }

            }

    }

    override fun onBindViewHolder(holder: FootprintViewHolder, position: Int) {
        val data = getItem(position)
        holder.bind(data)
    }

    /**
     * There is a single view type, so viewType is ignored.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FootprintViewHolder {
        return FootprintViewHolder.create(parent)
    }

}
