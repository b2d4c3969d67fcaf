package bubbles

/** The chat bubbles' data source that RoomBubblesRepoImpl is built on (it calls no members). */
interface RoomBubblesDataSource
