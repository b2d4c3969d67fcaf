/*
 * Binds a nullable list of MenuItem2 into popup menu rows, and a null list gives zero rows. Each
 * row shows its title, gets an accessibility description chosen by its action and hides its
 * divider only when it is the last row. A click notifies the listener set through
 * setOnItemClickListener, dismisses the owning PopupWindow and then reports the click to Sensors
 * auto-tracking.
 */
package ui.popup2

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import app.res.primary.LayoutIds
import res.MomentFragmentIds

class MenuAdapter(
    private val context: Context,
    private val items: List<MenuItem2>?,
    private val popupWindow: PopupWindow?,
) : RecyclerView.Adapter<MenuAdapter.MenuViewHolder>() {

    private var listener: OnItemClickListener? = null

    fun setOnItemClickListener(listener: OnItemClickListener?) {
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MenuViewHolder {
        val view = LayoutInflater.from(context).inflate(LayoutIds.menuItem, parent, false)
        return MenuViewHolder(view)
    }

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    override fun onBindViewHolder(holder: MenuViewHolder, @SuppressLint("RecyclerView") position: Int) {
        val item = items?.get(position)
        holder.titleView.text = item?.title
        // Only these three actions set a description; any other action leaves contentDescription
        // as it is.
        when (item?.action) {
            "delete" -> holder.itemView.contentDescription = "更多-删除"
            "report" -> holder.itemView.contentDescription = "更多-举报"
            "cancel" -> holder.itemView.contentDescription = "更多-取消"
        }
        // With 3 items, position 2 equals size minus 1, so only that row hides its divider while
        // rows 0 and 1 keep theirs.
        holder.extraView.visibility = if (position == items?.size?.minus(1)) View.GONE else View.VISIBLE
        holder.itemView.setOnClickListener {
            if (listener != null) {
                listener!!.onItemSelected(position, items?.get(position))
            }
            // The popup is dismissed whether or not a listener was set.
            popupWindow?.dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    interface OnItemClickListener {
        fun onItemSelected(position: Int, item: MenuItem2?)
    }

    class MenuViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Both child views are looked up once per holder and reused each time the holder is
         * rebound.
         */
        val titleView: TextView = itemView.findViewById(MomentFragmentIds.titleText)
        val extraView: View = itemView.findViewById(MomentFragmentIds.divider)
    }

}
