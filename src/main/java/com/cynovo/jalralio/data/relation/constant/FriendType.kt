package com.cynovo.jalralio.data.relation.constant

/**
 * The state of a friend request between the signed-in member and another, as the backend's friend_type names it.
 */
enum class FriendType(val value: String) {
    NO("no"),
    APPLY("apply"),
    WAIT("wait"),
    CHECK("check"),
    AGREED("agreed"),
    REJECT("reject"),
    FRIENDS("friends");

    companion object {
        /** The type whose value is [value], case ignored; null when none is. */
        @JvmStatic
        fun fromValue(value: String): FriendType? = entries.firstOrNull { it.value.equals(value, true) }
    }
}
