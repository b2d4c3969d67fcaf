/*
 * Wraps the pull-to-refresh layout so that callers get one listener for both pull-down refresh and
 * load-more events. At construction the layout registers itself as the library's refresh and
 * load-more listener. Its two overrides forward each event to the single RefreshListener held in
 * refreshListener, and do nothing while none is set. Callers pass either a RefreshListener or two
 * lambdas through setRefreshHandlers, and later end the spinners with endRefresh, endLoadMore or
 * finishAll.
 */
package com.obrovan.core.uikit.view

import com.scwang.smartrefresh.layout.api.RefreshInternal as g_2
import com.scwang.smartrefresh.layout.api.RefreshLayout as i_2
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener as b_2
import com.scwang.smartrefresh.layout.listener.OnRefreshListener as c_2
import android.content.Context
import android.util.AttributeSet
import com.scwang.smartrefresh.layout.SmartRefreshLayout

/**
 * describe: 基于SmartRefreshLayout基础功能做了一层封装
 */
class UiKitRefreshLayout @JvmOverloads constructor(
        context: Context, attr: AttributeSet? = null, defStyle: Int = 0
) : SmartRefreshLayout(context, attr), c_2, b_2 {

    private val tag = UiKitRefreshLayout::class.java.simpleName

    init {
        // 将自身注册为刷新与加载更多的监听
        setOnRefreshListener(this)
        setOnLoadMoreListener(this)
    }

    private var refreshListener: RefreshListener? = null

    /**
     * Either lambda may be null, and that event is then ignored; the returned listener replaces
     * any earlier one.
     */
    fun setRefreshHandlers(refresh: (() -> Unit)? = null, loadMore: (() -> Unit)? = null): RefreshListener {
        val l = FunctionRefreshListener(refresh, loadMore)
        setOnRefreshListener(l)
        return l
    }

    fun setOnRefreshListener(listener: RefreshListener?) {
        refreshListener = listener
    }

    interface RefreshListener {
        fun onRefresh()

        fun onLoadMore()
    }

    class FunctionRefreshListener(private val refreshAction: (() -> Unit)?, private val loadMoreAction: (() -> Unit)?) : RefreshListener {

        override fun onRefresh() {
            refreshAction?.invoke()
        }

        override fun onLoadMore() {
            loadMoreAction?.invoke()
        }
    }

    /**
     * 加载更多事件
     */
    override fun onLoadMore(refreshLayout: i_2) {
        refreshListener?.onLoadMore()
    }

    /**
     * 下拉刷新事件
     */
    override fun onRefresh(refreshLayout: i_2) {
        refreshListener?.onRefresh()
    }

    /**
     * 结束下拉刷新
     */
    fun endRefresh() {
        finishRefresh()
    }

    /**
     * 结束加载更多
     */
    fun endLoadMore() {
        finishLoadMore()
    }

    /**
     * 结束所有刷新
     */
    fun finishAll() {
        // Ends the load-more state and then the refresh state, so a caller need not know which one
        // is running.
        endLoadMore()
        endRefresh()
    }

    /**
     * 设置加载更多开关
     * @param enable true 开启加载更多，false 关闭加载更多
     */
    fun setLoadMoreEnable(enable: Boolean) {
        setEnableLoadMore(enable)
    }

    /**
     * 设置刷新开关
     * @param enable true 设置下拉刷新开关为开，false 设置下拉刷新开关为关
     */
    fun setRefreshEnable(enable: Boolean) {
        setEnableRefresh(enable)
    }

    fun getHeader(): g_2? = refreshHeader

    // 空实现：始终返回 null，设置不生效
    var overloadRefreshListener: OverloadRefreshListener?
        get() = null
        set(value) {}

    interface OverloadRefreshListener
}
