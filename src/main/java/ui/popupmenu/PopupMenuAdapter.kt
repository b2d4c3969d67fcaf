/*
 * RecyclerView adapter that binds PopupMenuModel rows into a popup list. It hides the icon when
 * there is none and hides the divider on the last row. A click passes the position and model to
 * the optional listener, then dismisses the owning PopupWindow, then reports the click to Sensors
 * tracking.
 */
package ui.popupmenu

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.obrovan.core.uikit.popupmenu.PopupMenuModel
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import uikit.R

class PopupMenuAdapter(
    private var context: Context, private var menuItems: ArrayList<PopupMenuModel>?,
    private var popupWindow: PopupWindow?
) : RecyclerView.Adapter<PopupMenuAdapter.MenuViewHolder>() {
    private var onItemClickListener: OnItemClickListener? = null

    interface OnItemClickListener {
        fun onItemClick(position: Int, model: PopupMenuModel?)
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener?) {
        this.onItemClickListener = onItemClickListener
    }

    /**
     * A null list counts as empty, so no rows are bound.
     */
    override fun getItemCount(): Int {
        return if (menuItems != null) {
            menuItems!!.size
        } else {
            0
        }
    }

    override fun onBindViewHolder(holder: MenuViewHolder, position: Int) {
        val model: PopupMenuModel? = menuItems?.get(position)
        holder.titleView.text = model?.title
        // Only a positive icon resource id shows the icon. An id of 0 or below hides the icon with
        // GONE, which also removes its space.
        if (model != null && model.icon > 0) {
            holder.iconView.visibility = View.VISIBLE
            holder.iconView.setImageResource(model?.icon ?: 0)
        } else {
            holder.iconView.visibility = View.GONE
        }

        // 最后一项不显示分割线
        holder.bottomLine.visibility =
            if (menuItems != null && position == menuItems!!.size - 1) View.GONE else View.VISIBLE
        // Falls back to an empty description so a recycled view does not keep an earlier row's
        // text.
        holder.itemView.contentDescription = model?.contentDescription ?: ""
        // The position is captured at bind time. The listener runs before dismiss, so it is called
        // while the popup is still showing.
        holder.itemView.setOnClickListener {
            onItemClickListener?.onItemClick(position, model)
            popupWindow?.dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(it);
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MenuViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_popup_menu, parent, false)
        return MenuViewHolder(view)
    }

    class MenuViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleView: TextView = itemView.findViewById(R.id.text_menu)
        val bottomLine: View = itemView.findViewById(R.id.bottom_line)
        val iconView: ImageView = itemView.findViewById(R.id.icon_menu)

    }
}
