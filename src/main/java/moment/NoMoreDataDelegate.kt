/*
 * Renders the end-of-list row. The view type it reports is a layout id. On bind it copies the
 * bean's text into the row's label, but only when that text is present.
 */
package moment

import android.text.TextUtils
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.res.primary.LayoutIds
import app.res.MomentFragmentIds
import com.jalralio.feature.moment.display.bean.NoMoreDataBean
import recommend.adapter.RecyclerItemType

/**
 * A model supported by the recyclerView:
 * Item for "No More Data"
 */
class NoMoreDataDelegate(data: NoMoreDataBean?) : RecyclerItemType<NoMoreDataBean, RecyclerView.ViewHolder>(data) {
    /**
     * The layout resource id itself serves as the view type.
     */
    override fun getViewType(): Int {
        return LayoutIds.moment_item_no_more_data
    }

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (data == null || data == null) return
        // A null or empty text leaves the label as the layout or an earlier bind set it.
        if (!TextUtils.isEmpty(data?.text)) {
            holder.itemView.findViewById<TextView>(MomentFragmentIds.no_more_data_txt).text = data?.text
        }
    }
}
