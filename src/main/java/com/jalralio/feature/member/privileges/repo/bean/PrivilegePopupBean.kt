/*
 * Content for a privilege popup: the privilege id, background image URL, title and description,
 * all mutable.
 */
package com.jalralio.feature.member.privileges.repo.bean

import androidx.annotation.Keep

@Keep
data class PrivilegePopupBean(
    var privilege_id: Int = 0,
    var background_url: String? = null,
    var title: String? = null,
    var desc: String? = null
)
