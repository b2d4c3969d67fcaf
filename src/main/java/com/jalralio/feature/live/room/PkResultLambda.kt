/*
 * Feeds PK end results from the view model into PkResultCollector.
 */
package com.jalralio.feature.live.room

internal suspend fun LiveRoomFragment.observePkResult() {
    mRoomViewModel.pkEndResultFlow.collect(PkResultCollector(this))
}
