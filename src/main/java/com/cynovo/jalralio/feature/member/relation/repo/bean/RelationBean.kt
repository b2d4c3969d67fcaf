/*
 * Holds relation counts as strings and turns the two new-count fields into integers for unread
 * numbers.
 */
package com.cynovo.jalralio.feature.member.relation.repo.bean

import androidx.annotation.Keep

@Keep
class RelationBean {
    var follow: String? = null//我关注的
    var followed: String? = null//关注我
    var visitor: String? = null
    var new_followed:String? = null//新的关注
    var new_friends:String? = null//新的朋友
    /**
     * 新的关注 数量
     */
    fun getFollowUnreadNum():Int{
        // "99+" maps to 100, while null or non-numeric text maps to 0; for example, "12" gives 12
        // and "abc" gives 0.
        try {
            if(new_followed == "99+"){
                return 100
            }
            return new_followed?.toIntOrNull()?:0
        } catch (e: Exception) {
        }
        return 0
    }

    /**
     * 新的朋友 数量
     */
    fun getFriendUnreadNum():Int{
        // Uses the same mapping as getFollowUnreadNum, applied to new_friends.
        try {
            if(new_friends == "99+"){
                return 100
            }
            return new_friends?.toIntOrNull()?:0
        } catch (e: Exception) {
        }
        return 0
    }

    override fun toString(): String {
        return "RelationBean(follow=$follow, followed=$followed, visitor=$visitor, new_followed=$new_followed, new_friends=$new_friends)"
    }
}
