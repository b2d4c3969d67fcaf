package com.cynovo.jalralio.feature.member.relation.constant

/**
 * Which relation list a follow-list tab shows; [value] is the list's path segment (relation/v1/{follow_type}).
 */
enum class RelationFollowType(val value: String) {
    FOLLOW("follow_list"),
    FANS("fans_list"),
    FRIEND("friend_list");

    companion object {
        /** The type named by a tab's key_type argument; FOLLOW when none matches. */
        @JvmStatic
        fun from(value: String?): RelationFollowType = entries.firstOrNull { it.value == value } ?: FOLLOW
    }
}
