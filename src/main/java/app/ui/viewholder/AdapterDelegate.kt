/*
 * Contract that lets a RecyclerView adapter hand holder creation and binding for a view type to a
 * separate delegate.
 */
package app.ui.viewholder

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * 描述: 委托给各自的UI处理
 */
interface AdapterDelegate<T, VH : RecyclerView.ViewHolder> {
    fun createItemHolder(parent: ViewGroup, viewType: Int): VH

    fun bindViewHolder(holder: VH, item: T, position: Int, viewType: Int)
}
