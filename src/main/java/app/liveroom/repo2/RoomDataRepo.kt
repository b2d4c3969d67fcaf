package app.liveroom.repo2

/** The room's data repository, as RoomDataRepoImpl implements it (it declares no members). */
interface RoomDataRepo
