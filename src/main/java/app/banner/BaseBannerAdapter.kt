/*
 * Provides a RecyclerView banner adapter that can repeat its items endlessly: in loop mode each
 * raw adapter position is folded onto the item list by modulo before binding. Subclasses supply
 * createItemHolder and bindViewHolder. This class stores the item and the raw position as view
 * tags and routes clicks through onItemClicked to clickListener and analytics. setData replaces
 * the items and the mode, then refreshes the whole list.
 */
package app.banner

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.callback.Callback
import app.res2.ResourceIds
import app.ui.viewholder.AdapterDelegate
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

abstract class BaseBannerAdapter<T, VH : RecyclerView.ViewHolder> : RecyclerView.Adapter<VH>(), AdapterDelegate<T, VH> {
    var items: ArrayList<T>

    init {
        items = ArrayList()
    }

    // 1: loop endlessly over the items
    var loopMode = 1

    /**
     * Holds the holder bound most recently; each bind overwrites it.
     */
    protected var lastBoundHolder: VH? = null

    var clickListener: Callback<T>? = null
    override fun getItemCount(): Int {
        // In loop mode with items the count is Int.MAX_VALUE so the banner can keep scrolling; binding maps
        // positions back onto the real items.
        return if (loopMode == 1 && items.isNotEmpty()) Int.MAX_VALUE else items.size
    }

    /**
     * Takes the given list as the new backing list and redraws every row.
     */
    fun setData(data: ArrayList<T>, loopMode:Int) {
        this.items = data
        this.loopMode = loopMode
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        lastBoundHolder = holder
        // With 3 items, raw position 7 maps to 7 % 3 = 1; an empty list gives a count of zero, so
        // this division is not reached with no items.
        val pos = if (loopMode == 1) {
            position % items.size
        } else {
            position
        }

        val data = items[pos]
        holder.itemView.setTag(ResourceIds.tagData, data)
        // This tag keeps the raw adapter position, not the folded index.
        holder.itemView.setTag(ResourceIds.tagPosition, position)
        // Subclasses receive the raw position together with the real item count.
        bindViewHolder(holder, items[pos], position,  items.size)

        holder.itemView.setOnClickListener {
            // The click handler gets the folded index pos.
            onItemClicked(this, data, pos, it)
        }
    }

    @SensorsDataInstrumented
    fun onItemClicked(adapter: BaseBannerAdapter<T, VH>, item: T , pos: Int, view: View ) {
        adapter.clickListener?.onResult(item, pos)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): VH {
        return createItemHolder(parent, viewType)
    }
}
