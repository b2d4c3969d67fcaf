/*
 * Reports recommendation items that have come into view. When scrolling settles, or when
 * `scheduleExpose` is called directly, it posts a task that collects the visible positions and
 * maps them to UiKitRecomBean items through the adapter. Items with an empty or already-reported
 * recomId are dropped, and the rest go to `onExposeListener`. Their ids are then recorded, so each
 * recomId is reported at most once across calls for this view instance.
 */
package com.obrovan.core.uikit.view.recycleview

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ui.recom.UiKitRecomBean
import recommend.adapter.DiffRecommendAdapter
import recommend.adapter.TrackingRecommendAdapter
import uikit.getLogger

/**
 * 卡片流曝光工具
 */
open class UiKitExposeRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    private val TAG = UiKitExposeRecyclerView::class.java.simpleName

    //已经曝光过的key
    private val exposedKeys = mutableListOf<String>()


    init {
        // 增加滚动监听器
        addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Checking only on idle keeps items passed over during a fling from being
                // reported.
                if (newState == SCROLL_STATE_IDLE) {
                    scheduleExpose()
                }
            }
        })
    }

    fun scheduleExpose() {
        // Posting defers the check until after pending layout, so visible positions reflect the
        // settled list.
        post {
            //上报数据
            val list = getExposedItems()
            // Only these two adapter types are handled; any other adapter, or none, ends the task
            // without reporting.
            val adapter = (this.adapter as? DiffRecommendAdapter<*, *>) ?: this.adapter as? TrackingRecommendAdapter<*, *> ?: return@post

            //曝光的数据
            val exposedData = mutableListOf<UiKitRecomBean<*>>()
            for (i in list) {
                // Null items are skipped; a non-null item that is not a UiKitRecomBean makes the
                // cast throw.
                val data = adapter.getItemOrNull(i) as UiKitRecomBean<*>?
                if (data != null) {
                    exposedData.add(data)
                }
            }
            getLogger().d(TAG, "exposeData :: exposedData = $exposedData")
            val newExposedData = mutableListOf<UiKitRecomBean<*>>()
            for (item in exposedData) {
                // Example: visible ids [a, "", b] with exposedKeys [a] gives new data [b].
                if (!exposedKeys.contains(item.recomId) && item.recomId.isNotEmpty()) {
                    newExposedData.add(item)
                }
            }
            getLogger().d(TAG, "exposeData :: newExposedData = $newExposedData")
            //有新的数据进行曝光上报
            if (newExposedData.isNotEmpty()) {
                //通过回调告诉外部曝光的数据
                onExposeListener.invoke(newExposedData)
                //更新已经曝光的数据
                exposedKeys.addAll(newExposedData.map { it.recomId })
            }
        }
    }

    /**
     * Returns the inclusive visible range, e.g. first 3 and last 6 give [3, 4, 5, 6]; any other
     * layout manager yields an empty list.
     */
    private fun getExposedItems(): List<Int> {
        val exposedITemList = mutableListOf<Int>()
        // An empty adapter yields an empty list; `itemCount!!` cannot fail here because `adapter`
        // was just checked.
        if (adapter != null && adapter?.itemCount!! >0) {
            val layoutManager = layoutManager
            if (layoutManager is LinearLayoutManager) {
                (layoutManager.findFirstVisibleItemPosition()..layoutManager.findLastVisibleItemPosition()).let { exposedITemList.addAll(it) }
            } else if (layoutManager is GridLayoutManager) {
                (layoutManager.findFirstVisibleItemPosition()..layoutManager.findLastVisibleItemPosition()).let { exposedITemList.addAll(it) }
            }
        }
        return exposedITemList
    }

    /**
     * 设置曝光回调监听以及业务处理
     */
    var onExposeListener: (List<UiKitRecomBean<*>>) -> Unit = {}


}
