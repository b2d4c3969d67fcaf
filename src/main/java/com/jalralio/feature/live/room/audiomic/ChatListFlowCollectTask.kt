package com.jalralio.feature.live.room.audiomic

/**
 * Extension function for AudioMicFragment to handle chat list flow collection task
 */
suspend fun AudioMicFragment.collectChatListFlow() {
    val collector = ChatListCollector(this)
    // cpSeatsFlow is the source that feeds the view model's chat list.
    liveRoomViewModel.cpSeatsFlow.collect(collector)
}
