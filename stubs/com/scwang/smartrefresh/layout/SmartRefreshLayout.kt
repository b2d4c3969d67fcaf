// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh), which no registry serves here: a pull-to-refresh
// container. The stand-in is a plain FrameLayout that keeps the process-wide default header and footer creators,
// the listeners and the enable flags; it starts a refresh only when told to (autoRefresh), never a load by itself.
package com.scwang.smartrefresh.layout

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import com.scwang.smartrefresh.layout.api.RefreshFooter
import com.scwang.smartrefresh.layout.api.RefreshHeader
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

open class SmartRefreshLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs), RefreshLayout {

    fun interface DefaultRefreshHeaderCreator {
        fun createRefreshHeader(context: Context, layout: RefreshLayout): RefreshHeader
    }

    fun interface DefaultRefreshFooterCreator {
        fun createRefreshFooter(context: Context, layout: RefreshLayout): RefreshFooter
    }

    override fun getLayout(): ViewGroup = this

    /** The stand-in shows no header, so this stays null. */
    var refreshHeader: RefreshHeader? = null
        private set
    var onRefreshListener: OnRefreshListener? = null
        private set
    var onLoadMoreListener: OnLoadMoreListener? = null
        private set
    private var enableRefresh: Boolean = true
    private var enableLoadMore: Boolean = false

    fun setOnRefreshListener(listener: OnRefreshListener?): RefreshLayout = apply { onRefreshListener = listener }

    fun setOnLoadMoreListener(listener: OnLoadMoreListener?): RefreshLayout = apply { onLoadMoreListener = listener }

    fun setEnableRefresh(enabled: Boolean): RefreshLayout = apply { enableRefresh = enabled }

    fun setEnableLoadMore(enabled: Boolean): RefreshLayout = apply { enableLoadMore = enabled }

    /** Starts a refresh as a pull would: the refresh listener is told, when refreshing is enabled. */
    fun autoRefresh(): Boolean {
        if (enableRefresh) onRefreshListener?.onRefresh(this)
        return enableRefresh
    }

    /** Nothing is refreshing in the stand-in, so finishing does nothing. */
    fun finishRefresh(): RefreshLayout = this

    fun finishLoadMore(): RefreshLayout = this

    companion object {
        var headerCreator: DefaultRefreshHeaderCreator? = null
            private set
        var footerCreator: DefaultRefreshFooterCreator? = null
            private set

        @JvmStatic
        fun setDefaultRefreshHeaderCreator(creator: DefaultRefreshHeaderCreator) {
            headerCreator = creator
        }

        @JvmStatic
        fun setDefaultRefreshFooterCreator(creator: DefaultRefreshFooterCreator) {
            footerCreator = creator
        }
    }
}
