/*
 * Builds, but does not show, a popup menu. It is a PopupWindow of the given width and wrapped
 * height holding a vertical list, whose MenuAdapter forwards taps to the listener and then closes
 * the popup.
 */
package ui.popup

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import member.privileges.IdRes
import app.res.primary.LayoutIds

object PopupMenuFactory {

    /**
     * 创建一个通用的 PopupWindow
     *
     * @param context  当前上下文
     * @param menuList  要展示的菜单项
     * @param width  PopupWindow 的宽度
     * @param listener 点击回调
     * @return PopupWindow
     */
    fun createPopup(
        context: Context,
        menuList: List<MenuItem2>,
        width: Int,
        listener: MenuAdapter.OnItemClickListener
    ): PopupWindow {
        // Inflating without a root discards the layout's own root params, so the size comes only
        // from the PopupWindow arguments.
        val rootView: View = LayoutInflater.from(context).inflate(
            LayoutIds.popupMenu, null
        )

        val popupWindow = PopupWindow(
            rootView,
            width,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        // 将布局 view 设置给 PopupWindow
        popupWindow.contentView = rootView

        // 从根View拿到RecyclerView
        val recyclerView = rootView.findViewById<RecyclerView>(IdRes.menuRecyclerView)
        recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        // The adapter gets the popup so that each row tap can dismiss it.
        val adapter = MenuAdapter(context, menuList, popupWindow)

        recyclerView.adapter = adapter

        adapter.setOnItemClickListener(listener)

        // 设置 PopupWindow 的背景（透明，可点击外部消失）
        popupWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        popupWindow.isOutsideTouchable = true
        // Being focusable lets the popup take key input such as back, and with the transparent
        // background set, taps outside dismiss it.
        popupWindow.isFocusable = true
        return popupWindow
    }
}
