package com.cynovo.jalralio.data.relation.constant

/** The steps of adding someone on stage as a friend, as the room's FRIEND_REQUEST message names them (type). */
enum class AddFriendType(val value: String) {
    CHECK("check"),
    APPLY("apply"),
    WAIT("wait"),
    AGREED("agreed"),
    REJECT("reject"),
}
