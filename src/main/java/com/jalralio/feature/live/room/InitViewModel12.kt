/*
 * Suspends while showing each toast message from mViewModel.
 */
package com.jalralio.feature.live.room

// Toast 提示
suspend fun initViewModel12(fragment: LiveRoomFragment) {
    fragment.mViewModel.toastMessage().collect(StringCollector)
}
