/*
 * Wraps one data object with its own view creation and binding for a RecyclerItemAdapter. Defaults
 * are view type -1, span 0, no created view and no-op attach and detach hooks. attachAdapter must
 * run before notifyAdapterChanged has any effect.
 */
package recommend.adapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * 数据绑定
 */
abstract class RecyclerItemType<DATA, VH : RecyclerView.ViewHolder>(var data: DATA) {

    /**
     * Uses the base class literal, so every subclass reports the same name.
     */
    val typeName: String = RecyclerItemType::class.java.name
    var adapter: RecyclerItemAdapter? = null

    open fun getViewType(): Int {
        return -1
    }

    /**
     * 每行跨列数
     */
    open fun getSpanCount(): Int {
        return 0
    }

    /**
     * 创建View，默认返回null
     */
    open fun createView(parent: ViewGroup): View? {
        return null
    }

    abstract fun bindViewHolder(holder: VH, position: Int)

    open fun onViewAttached(holder: VH) {
    }

    open fun onViewDetached(holder: VH) {
    }

    fun notifyAdapterChanged() {
        // Does nothing while no adapter is attached; otherwise passes both the data and this item.
        adapter?.notifyItemChanged(data as Any, this)
    }

    fun attachAdapter(recyclerViewAdapter: RecyclerItemAdapter) {
        adapter = recyclerViewAdapter
    }
}
