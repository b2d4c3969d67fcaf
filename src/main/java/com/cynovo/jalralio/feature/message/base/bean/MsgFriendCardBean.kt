/*
 * Immutable friend-request card payload whose type string is checked against three fixed states
 * and whose integer sex fields are read as flags.
 */
package com.cynovo.jalralio.feature.message.base.bean

import androidx.annotation.Keep

@Keep
data class MsgFriendCardBean(
    val title: String? = null,
    val desc: String? = null,
    val icon: String? = null,
    val type: String? = null,
    val left_member_id: String? = null,
    val right_member_id: String? = null,
    val left_member_avatar_url: String? = null,
    val right_member_avatar_url: String? = null,
    val left_member_sex: Int = 0,
    val right_member_sex: Int = 0,
    val friend_request_id: String? = null
) {
    /**
     * Each state check compares exact strings; a null or unknown type makes all three false.
     */
    fun isOvertime(): Boolean {
        return type == "overtime"
    }

    fun isAgreed(): Boolean {
        return type == "agreed"
    }

    fun isReject(): Boolean {
        return type == "reject"
    }

    /**
     * Sex 0 counts as male, and an absent value defaults to 0, so it also reads as male.
     */
    fun isLeftMale(): Boolean {
        return left_member_sex == 0
    }

    fun isRightMale(): Boolean {
        return right_member_sex == 0
    }
}
