/*
 * A RecyclerView adapter over loose data rows, with a list of head item types placed in front of
 * them. Every adapter position is the head count plus a data index, so each add, insert, remove
 * and change notification shifts the data index by headViews.size. The view type of a row is its
 * position, so onCreateViewHolder and onBindViewHolder both go back through itemTypeAt. itemTypeAt
 * gives head rows their head item type and data rows whatever getItemType returns for the data
 * index. Data rows' item types get this adapter through attachAdapter each time they are looked
 * up.
 */
package recommend.adapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.router.RouteBuilder
import app.router.Router
import ui.recom.UiKitRecomBean

/** The adapter under the name RecyclerItemType holds it by. */
typealias RecyclerItemAdapter = RecyclerDataAdapter

/**
 * A list adapter over loose data rows: head rows first, then one row per data item, each drawn by the
 * [RecyclerItemType] that [getItemType] gives for its position.
 */
abstract class RecyclerDataAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The getter is renamed on the JVM because the property's generated getDataList() would clash
     * with the explicit getDataList() below.
     */
    @get:JvmName("dataRows")
    val dataList = ArrayList<Any>()
    /**
     * Head item types fill adapter positions 0 until headViews.size, in the order they were added.
     */
    private val headViews = ArrayList<RecyclerItemType<*, *>>()

    abstract fun getItemType(position: Int): RecyclerItemType<*, *>?

    open fun getItem(position: Int): UiKitRecomBean<Any>? = null

    fun getDataList(): ArrayList<Any> = dataList

    fun getDataCount(): Int = dataList.size

    fun addHeadView(head: RecyclerItemType<*, *>) {
        // A head that is already present (by equals) is not added twice. No notification is sent,
        // so heads added after the list is shown appear only on a later refresh.
        if (!headViews.contains(head)) headViews.add(head)
    }

    fun addData(item: Any, notify: Boolean) {
        dataList.add(item)
        // Notifies the adapter position of the new last row: with 2 heads and 5 data rows after
        // the add, that is 2 + 5 - 1 = 6.
        if (notify) notifyItemInserted(headViews.size + dataList.size - 1)
    }

    fun addDataList(list: List<Any>, notify: Boolean) {
        dataList.addAll(list)
        // A bulk add redraws the whole list instead of announcing the inserted range.
        if (notify) notifyDataSetChanged()
    }

    fun insertData(position: Int, item: Any, notify: Boolean) {
        dataList.add(position, item)
        // The data index is shifted past the heads: inserting at data index 0 with 2 heads
        // notifies position 2.
        if (notify) notifyItemInserted(headViews.size + position)
    }

    fun removeData(position: Int): Any? {
        // An index outside the data list returns null and leaves the list and the view untouched.
        if (position !in dataList.indices) return null
        val removed = dataList.removeAt(position)
        // Unlike the add methods, removal always notifies, with the head count added to the data
        // index.
        notifyItemRemoved(headViews.size + position)
        return removed
    }

    /** Redraws the row that holds [data], the data item of [item]. */
    fun notifyItemChanged(data: Any, item: RecyclerItemType<*, *>) {
        // A row matches if it is the object itself or a UiKitRecomBean wrapping it, both compared
        // by identity; only the first match is redrawn, and no match does nothing.
        val index = dataList.indexOfFirst { it === data || (it as? UiKitRecomBean<*>)?.data === data }
        if (index >= 0) notifyItemChanged(headViews.size + index)
    }

    open fun buildRecomRoute(position: Int, path: String): RouteBuilder {
        // The recom_id parameter is read from getItem, which returns null unless a subclass
        // overrides it.
        return Router.buildRoute(path).addParameter("sensors_prop.recom_id", getItem(position)?.recomId)
    }

    /**
     * The total counts the heads plus the data rows, matching the offset used by every
     * notification.
     */
    override fun getItemCount(): Int = headViews.size + dataList.size

    /**
     * Maps an adapter position to its item type. Negative positions give null, positions below the
     * head count give heads, and the rest go to getItemType with the heads subtracted (position 3
     * with 2 heads asks for data index 1).
     */
    private fun itemTypeAt(position: Int): RecyclerItemType<*, *>? = when {
        position < 0 -> null
        position < headViews.size -> headViews[position]
        else -> getItemType(position - headViews.size)?.also { it.attachAdapter(this) }
    }

    /** A row's view type is its position, so each row's view comes from its own item type. */
    override fun getItemViewType(position: Int): Int = position

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // With no item type for the position, an empty View is used, so RecyclerView still gets a
        // holder.
        val view = itemTypeAt(viewType)?.createView(parent) ?: View(parent.context)
        return object : RecyclerView.ViewHolder(view) {}
    }

    /**
     * Unchecked cast that lets the item type bind, attach and detach the plain ViewHolder the
     * adapter created.
     */
    @Suppress("UNCHECKED_CAST")
    private fun holderTypeAt(position: Int) = itemTypeAt(position) as? RecyclerItemType<*, RecyclerView.ViewHolder>

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The item type gets the data index. For head rows this is negative: head 0 with 2 heads
        // receives -2.
        holderTypeAt(position)?.bindViewHolder(holder, position - headViews.size)
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        // bindingAdapterPosition is -1 when the holder is no longer bound, and itemTypeAt turns
        // that into null, so the callback is skipped.
        holderTypeAt(holder.bindingAdapterPosition)?.onViewAttached(holder)
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        holderTypeAt(holder.bindingAdapterPosition)?.onViewDetached(holder)
    }
}
