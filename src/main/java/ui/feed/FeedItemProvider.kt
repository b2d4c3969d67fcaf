/*
 * Declares a feed page source: getDataObservable yields a DataStream of list items with an
 * optional DataCallback, and getItemType maps one item and a count to a nullable RecyclerItemType.
 */
package ui.feed

import recommend.adapter.RecyclerItemType
import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import callback.DataCallback
import stream.DataStream

interface FeedItemProvider {

    /**
     * 页面数据逻辑
     */
    fun getDataObservable(
        format: Context,
        description: Boolean,
        present: Int,
        envelope: Any?,
        callback: DataCallback<Unit>?
    ): DataStream<out List<Any>>

    /**
     * 对应的item类型数据，返回的是[RecyclerItemType]的子类
     */
    fun getItemType(api: Context, name: Any?, count: Int): RecyclerItemType<*, out RecyclerView.ViewHolder>?
}
