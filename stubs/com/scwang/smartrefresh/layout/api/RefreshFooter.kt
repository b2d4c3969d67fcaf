// Stand-in for SmartRefreshLayout's RefreshFooter (com.scwang.smartrefresh), which no registry serves here.
package com.scwang.smartrefresh.layout.api

interface RefreshFooter : RefreshInternal {
    /** Tells the footer whether all data is loaded; returns whether it handles that state. */
    fun setNoMoreData(noMoreData: Boolean): Boolean
}
