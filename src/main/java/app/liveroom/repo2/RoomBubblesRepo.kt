package app.liveroom.repo2

/** The room's chat bubbles repository, as RoomBubblesRepoImpl implements it (it declares no members). */
interface RoomBubblesRepo
