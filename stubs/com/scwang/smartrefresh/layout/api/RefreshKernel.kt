// Stand-in for SmartRefreshLayout's RefreshKernel (com.scwang.smartrefresh), which no registry serves here:
// the handle a header or footer gets to drive its layout.
package com.scwang.smartrefresh.layout.api

interface RefreshKernel {
    fun getRefreshLayout(): RefreshLayout
}
