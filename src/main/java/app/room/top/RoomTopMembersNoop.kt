package app.room.top

/**
 * 空实现
 */
class RoomTopMembersNoop: RoomTopMembersStore {

}
