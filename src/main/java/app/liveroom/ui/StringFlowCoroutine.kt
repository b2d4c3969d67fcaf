/*
 * Each non-empty notice sets game loading to true; empty notices change nothing.
 */
package app.liveroom.ui

internal suspend fun LiveRoomViewModel.stringFlowCoroutine()  {
    roomRepo.observeNotice().collect { text ->
        if (text.isNotEmpty()) {
            setGameLoading(true)
        }
    }
}
