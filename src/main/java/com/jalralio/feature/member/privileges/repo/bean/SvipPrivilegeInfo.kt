/*
 * Holds one privilege entry with its icon, name, unlock status and optional popup.
 */
package com.jalralio.feature.member.privileges.repo.bean

import androidx.annotation.Keep

@Keep
data class SvipPrivilegeInfo constructor(
    var id: Int = 0,
    var icon: String? = null,
    var name: String? = null,
    var status: Int = 0,        //权益解锁状态 1-已解锁 0-未解锁
    var popup: PrivilegePopupBean? = null
) {
    /**
     * Lit only for status 1; other values read as locked.
     */
    fun privilegeLight(): Boolean {
        return status == 1
    }
}
