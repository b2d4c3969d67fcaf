// Stand-in for SmartRefreshLayout's refresh listener (com.scwang.smartrefresh), which no registry serves here.
package com.scwang.smartrefresh.layout.listener

import com.scwang.smartrefresh.layout.api.RefreshLayout

fun interface OnRefreshListener {
    fun onRefresh(refreshLayout: RefreshLayout)
}
