/*
 * Builds a PopupWindow with a vertical RecyclerView of MenuItem2 rows backed by MenuAdapter. The
 * adapter receives the window, so any row click dismisses it after notifying the listener. Showing
 * and positioning the popup is left to the caller.
 */
package ui.popup2

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.res.primary.LayoutIds
import res.MomentFragmentIds

object PopupMenuHelper {
    fun createPopup(context: Context, menuList: List<MenuItem2>, width: Int, listener: MenuAdapter.OnItemClickListener): PopupWindow {
        //初始化布局
        val view: View = LayoutInflater.from(context).inflate(LayoutIds.menuPopup, null)
        // The caller sets the width, and the height wraps the list's content.
        val popupWindow = PopupWindow(view, width, ViewGroup.LayoutParams.WRAP_CONTENT)
        popupWindow.contentView = view
        val recyclerView: RecyclerView = view.findViewById(MomentFragmentIds.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        val adapter = MenuAdapter(context, menuList, popupWindow)
        recyclerView.adapter = adapter
        adapter.setOnItemClickListener(listener)
        popupWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Together with the background drawable set above, this lets touches outside the popup
        // dismiss it.
        popupWindow.isOutsideTouchable = true
        // A focusable popup takes input focus, so the back key dismisses it.
        popupWindow.isFocusable = true
        return popupWindow
    }
}
