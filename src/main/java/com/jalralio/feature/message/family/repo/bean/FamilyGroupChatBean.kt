/*
 * Holds a group chat's messages, avatar, unread count and new-application flag.
 */
package com.jalralio.feature.message.family.repo.bean

import androidx.annotation.Keep

@Keep
data class FamilyGroupChatBean(
        var msgs: List<String>? = null,
        var group_avatar: String? = null,
        var unread_count: Int = 0,
        var has_new_application: Boolean = false)
