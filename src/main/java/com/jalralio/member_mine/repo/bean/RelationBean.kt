/*
 * Holds follower, subscriber, follow, visitor and new-item counts as strings, and turns the
 * new-follower count into a label capped at 99.
 */
package com.jalralio.member_mine.repo.bean

import json.JsonBean
import util.StringUtils

class RelationBean : JsonBean() {
    var followed: String? = null
    var subscriber: String? = null
    var follow: String? = null
    var visitor: String? = null
    var new_followed: String? = null
    var new_friends: String? = null
    var new_subscriber: String? = null

    // Unread count of new followers, shown as "99+" above the limit.
    fun getFollowUnreadNum() = try {
        val MAX_FOLLN_UNREAD = 99
        // A literal "99+" maps to 100 so it stays above the cap and comes back as "99+"; null
        // gives 0, and "42" gives "42".
        val num = when {
            (new_followed == "99+") -> 100
            else -> new_followed?.let { StringUtils.toIntOrNull(it) } ?: 0
        }
        when {
            (num <= MAX_FOLLN_UNREAD) -> num.toString()
            else -> "99+"
        }
    } catch (e: Exception) {
        "0"
    }

}
