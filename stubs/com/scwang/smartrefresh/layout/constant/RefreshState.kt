// Stand-in for SmartRefreshLayout's RefreshState (com.scwang.smartrefresh), which no registry serves here.
package com.scwang.smartrefresh.layout.constant

enum class RefreshState {
    None, PullDownToRefresh, PullUpToLoad, PullDownCanceled, PullUpCanceled, ReleaseToRefresh, ReleaseToLoad,
    RefreshReleased, LoadReleased, Refreshing, Loading, RefreshFinish, LoadFinish
}
