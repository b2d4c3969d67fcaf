package app.liveroom.ui

internal suspend fun LiveRoomViewModel.roomFlowCoroutine()  {
    // Null rooms are skipped, so currentRoomFlowOf keeps the last non-null room.
    roomRepo.roomFlow().collect { liveRoom ->
        // 房间信息刷新
        liveRoom?.let { room ->
            currentRoomFlowOf.emit(room)
        }
    }
}
