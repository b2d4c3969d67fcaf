/*
 * Builds PopupWindows with transparent backgrounds, either around a caller's view or around a
 * vertical RecyclerView of PopupMenuModel rows. The menu variant gives PopupMenuAdapter the
 * window, so an item click dismisses it.
 */
package ui.popupmenu

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obrovan.core.uikit.popupmenu.PopupMenuModel
import uikit.R

object PopupWindowFactory {
    /**
     * 利用customView创建一个PopupWindow实例，clickOutside控制是否可点击外部区域取消，默认尺寸是wrap_content，客户端可利用返回实例.setWidth()来设置尺寸
     */
    @JvmStatic
    @JvmOverloads
    fun createPopupWindow(context: Context, contentView: View, clickOutside: Boolean = true): PopupWindow {
        val popupWindow = PopupWindow(
            contentView,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        popupWindow.contentView = contentView
        // 透明背景
        popupWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // 是否允许点击区域之外退出
        popupWindow.isOutsideTouchable = clickOutside
        // 是否允许弹层获得焦点
        popupWindow.isFocusable = clickOutside
        // With clickOutside false, the window is neither outside-touchable nor focusable. Touches
        // outside it do not dismiss it, and it does not take key input such as Back.
        return popupWindow
    }

    /**
     * 创建一个带列表展示的PopupWindow实例，没有背后的蒙板，width由客户端指定，height为wrap_content
     */
    @JvmStatic
    fun createMenuPopupWindow(context: Context, data: ArrayList<PopupMenuModel>?, width: Int, onItemClickListener: PopupMenuAdapter.OnItemClickListener): PopupWindow {
        // The layout is inflated with a null parent, so the list layout's own root layout params
        // are ignored. The size comes from the PopupWindow constructor instead.
        val contentView = LayoutInflater.from(context).inflate(R.layout.popup_menu_list, null)
        val popupWindow = PopupWindow(
            contentView, width, ViewGroup.LayoutParams.WRAP_CONTENT)
        popupWindow.setContentView(contentView)
        val recyclerView = contentView.findViewById<RecyclerView>(R.id.recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        // The adapter keeps this window so that a row click can dismiss it after calling the
        // listener.
        val adapter = PopupMenuAdapter(context, data, popupWindow)
        recyclerView.adapter = adapter
        adapter.setOnItemClickListener(onItemClickListener)

        // 统一为点击外部取消，不带蒙板
        popupWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // 是否允许点击区域之外退出
        popupWindow.isOutsideTouchable = true
        // 是否允许弹层获得焦点
        popupWindow.isFocusable = true
        return popupWindow
    }

}
