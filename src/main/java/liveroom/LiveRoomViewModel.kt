package liveroom

/**
 * The live room's view model, declared in app.liveroom.ui.
 */
typealias LiveRoomViewModel = app.liveroom.ui.LiveRoomViewModel
