/*
 * Opens a web dialog for each page URL from sourceFlowOf.
 */
package com.jalralio.feature.live.room

// 弹窗
suspend fun initViewModel14(fragment: LiveRoomFragment) {
    fragment.mRoomViewModel.sourceFlowOf.collect(WebDialogCollector(fragment))
}
