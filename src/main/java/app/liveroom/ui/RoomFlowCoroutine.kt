package app.liveroom.ui

internal suspend fun LiveRoomViewModel.roomFlowCoroutine()  {
    // Null rooms are skipped, so currentRoomFlow keeps the last non-null room.
    roomRepo.observeRoom().collect { liveRoom ->
        // 房间信息刷新
        liveRoom?.let { room ->
            currentRoomFlow.emit(room)
        }
    }
}
