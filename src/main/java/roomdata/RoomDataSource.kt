package roomdata

/** The room data source that RoomDataRepoImpl is built on (it calls no members). */
interface RoomDataSource
