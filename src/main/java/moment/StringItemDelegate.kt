/*
 * Shows a single string as a list row, using a text layout whose id is the view type.
 */
package moment

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.res.primary.LayoutIds
import app.res.MomentFragmentIds
import recommend.adapter.RecyclerItemType

/**
 * A text item supported by the recyclerView.
 */
class StringItemDelegate(data: String) : RecyclerItemType<String, RecyclerView.ViewHolder>(data) {
    override fun getViewType(): Int {
        return LayoutIds.moment_item_text_view
    }

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // When the layout has no view with this id, binding does nothing.
        holder.itemView.findViewById<TextView>(MomentFragmentIds.text_txt)?.let {
            it.text = text
        }
    }
    /**
     * Binding reads this mutable field, which starts as the constructor string, not the data.
     */
    var text: String = data
}
