package app.room.top

/** The room's top-members store; RoomTopMembersNoop is the one the live module binds. */
interface RoomTopMembersStore
