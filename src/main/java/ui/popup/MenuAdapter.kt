/*
 * Binds popup menu items to rows: it shows each title, sets an accessibility description for known
 * actions and hides the last divider. On a tap it notifies the listener and then dismisses the
 * owning popup.
 */
package ui.popup

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import member.privileges.IdRes
import app.res.primary.LayoutIds

class MenuAdapter(
    private val context: Context,
    private val items: List<MenuItem2>?,
    private val popupWindow: PopupWindow?
) : RecyclerView.Adapter<MenuAdapter.ViewHolder>() {
    /**
     * Optional; when null, a tap only dismisses the popup.
     */
    private var clickListener: OnItemClickListener? = null

    interface OnItemClickListener {
        fun onItemClick(position: Int, item: MenuItem2?)
    }

    fun setOnItemClickListener(listener: OnItemClickListener?) {
        this.clickListener = listener
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        // Passing the parent with attach set to false gives the row parent-based layout params
        // while RecyclerView does the attaching itself.
        val itemView = LayoutInflater.from(context)
            .inflate(
                LayoutIds.popupMenuItem,
                parent,
                false
            )
        return ViewHolder(itemView)
    }

    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int
    ) {
        // 从 items 中获取 MenuItem2 对象
        val item = items?.get(position)

        // 设置文本
        holder.titleView.text = item?.title

        // 设置 contentDescription(根据 action)
        when (item?.action) {
            "report" -> holder.itemView.contentDescription = "更多-举报"
            "delete" -> holder.itemView.contentDescription = "更多-删除"
            "cancel" -> holder.itemView.contentDescription = "更多-取消"
        }

        // Only the final row loses its divider; with three items, position 2 is GONE. Other rows
        // are set back to VISIBLE because recycled holders must be reset.
        holder.dividerView.visibility =
            if (items != null && position === items.size - 1) View.GONE else View.VISIBLE

        // The listener runs before dismissal, so it sees the popup still showing.
        holder.itemView.setOnClickListener { v: View? ->
            // 点击后回调
            if (clickListener != null) {
                clickListener!!.onItemClick(position, items?.get(position))
            }
            // 使菜单消失
            popupWindow?.dismiss()
        }
    }

    override fun getItemCount(): Int {
        // A null list gives zero rows, so binding never reads a null list.
        return items?.size ?: 0
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleView: TextView = itemView.findViewById(IdRes.menuTitle)
        val dividerView: View = itemView.findViewById(IdRes.menuDivider)
    }
}
