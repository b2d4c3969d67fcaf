// Stand-in for SmartRefreshLayout's load-more listener (com.scwang.smartrefresh), which no registry serves here.
package com.scwang.smartrefresh.layout.listener

import com.scwang.smartrefresh.layout.api.RefreshLayout

fun interface OnLoadMoreListener {
    fun onLoadMore(refreshLayout: RefreshLayout)
}
