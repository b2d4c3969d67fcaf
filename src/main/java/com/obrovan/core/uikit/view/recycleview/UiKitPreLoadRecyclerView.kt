/*
 * Requests more data when a downward scroll nears the end of the list. `onScrolled` records the
 * direction from dy. `onScrollStateChanged` compares the last visible position with itemCount
 * minus `preLoadInterval` for each layout-manager type, and calls `onLoadMore` when the last move
 * was downward and the debounce allows it. Both callbacks are then forwarded to the optional
 * PreLoadScrollListener. The parent's exposure listener is registered before this one, because
 * superclass init runs first.
 */
package com.obrovan.core.uikit.view.recycleview

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import uikit.getLogger

/**
 * 加载更多的 recycler
 */

class UiKitPreLoadRecyclerView constructor(context: Context, attributeSet: AttributeSet) :
    UiKitExposeRecyclerView(context, attributeSet) {
    private val TAG = UiKitPreLoadRecyclerView::class.java.simpleName
    /**
     * Example: default 6 with 30 items triggers once the last visible position is 24 or more.
     */
    private var preLoadInterval = 6//预加载的数量 距离最后一个的个数

    private var lastCheckTime: Long = 0

    private var loadListener: PreLoadListener? = null
    /**
     * Set from the latest `onScrolled`; a dy of 0 counts as not moving down.
     */
    private var scrollingDown = false//是否向下拖动
    private var scrollListener: PreLoadScrollListener? = null

    init {
        initScrollListener(context)
    }

    //做个防抖、防止多条数据初始化 导致数据被频繁触发
    private fun isDebounceElapsed(): Boolean {
        // `lastCheckTime` is updated even when this returns false, so closely spaced checks keep
        // rejecting. Example: checks at t, t+500 and t+1400 give true, false (500) and true (900).
        // It sits last in each `&&`, so it only runs once position and direction already qualify.
        val canTrigger = System.currentTimeMillis() - lastCheckTime > 800
        lastCheckTime = System.currentTimeMillis()
        return canTrigger
    }

    fun initScrollListener(context: Context) {
        addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // Runs on every state change, not only on idle, so a load can be requested at drag
            // start as well as at settle.
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // A null adapter gives 0, which skips the linear and grid branches.
                val itemCount = recyclerView.adapter?.itemCount ?: 0
                when (recyclerView.layoutManager) {
                    is LinearLayoutManager -> {
                        if (itemCount > 0)  (recyclerView.layoutManager as LinearLayoutManager).let {
                            val end = it.findLastVisibleItemPosition()
                            //移动到倒数指定位置、进行数据加载回调
                            if (end >=  itemCount - preLoadInterval && scrollingDown && isDebounceElapsed())
                                loadListener?.let { listener ->
                                    listener.onLoadMore()
                                }
                        }

                    }
                    is GridLayoutManager -> {
                        if (itemCount > 0)   (recyclerView.layoutManager as GridLayoutManager).let {
                            val end = it.findLastVisibleItemPosition()
                            //移动到倒数指定位置、进行数据加载回调
                            if (end >= itemCount - preLoadInterval && scrollingDown && isDebounceElapsed()) {
                                loadListener?.let { listener ->
                                    listener.onLoadMore()
                                }
                            }
                        }
                    }
                    is StaggeredGridLayoutManager -> {
                        (recyclerView.layoutManager as StaggeredGridLayoutManager).let {
                            // One entry per span; only the first two are read, and either one
                            // reaching the threshold is enough.
                            val end = it.findLastVisibleItemPositions(null)
                            getLogger().i(TAG, "end[0]: ${end[0]} end[1]: ${end[1]} itemcount-preload: ${recyclerView.adapter?.let { it.itemCount - preLoadInterval } ?: 0}")
                            if (itemCount > 0 && ((end[0]  >= itemCount - preLoadInterval ||
                                        end[1] >= itemCount - preLoadInterval) && scrollingDown && isDebounceElapsed()))
                                loadListener?.let { listener ->
                                    listener.onLoadMore()
                                }
                        }
                    }
                }
                // Forwarded after the load check, for every state change.
                scrollListener?.onScrollStateChanged(recyclerView, newState)
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                scrollingDown = dy > 0
                scrollListener?.onScrolled(recyclerView, dx, dy)
            }
        })
    }

    fun setOnPreLoadScrollListener(listener: PreLoadScrollListener?) {
        scrollListener = listener
    }

    /**
     * A larger value triggers earlier; below 1, `end` can never reach the threshold, so no load is
     * requested.
     */
    fun setPreLoadInterval(interval: Int) {
        preLoadInterval = interval
    }

    /**
     * Passing null stops load-more callbacks.
     */
    fun setPreLoadListener(listener: PreLoadListener?) {
        loadListener = listener
    }

    /**
     * 滚动了多少距离
     */
    interface PreLoadScrollListener {
        fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int)
        fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int)
    }

    /**
     * 上拉加载更多监听
     */
    interface PreLoadListener {
        /**
         * Can fire again on a later scroll state change once 800 ms have passed, if the list is
         * still near its end.
         */
        fun onLoadMore()
    }
}
