// Stand-in for SmartRefreshLayout's RefreshLayout interface (com.scwang.smartrefresh), which no registry serves
// here: the layout as its headers and footers see it.
package com.scwang.smartrefresh.layout.api

import android.view.ViewGroup

interface RefreshLayout {
    fun getLayout(): ViewGroup
}
