/*
 * Feeds roomFlow a non-null repository room, leaving any existing value in place.
 */
package app.liveroom.ui

internal suspend fun LiveRoomViewModel.roomValueCoroutine()  {
    roomRepo.roomStateFlow().collect {
        it?.let { room ->
            // 仅在尚无房间时写入
            if (roomFlow.value == null) {
                roomFlow.emit(room)
            }
        }
    }
}
