/*
 * Holds one SVIP level with its id, image and style fields, unlock cost and privilege list; every
 * field has a default, so absent values stay null or 0.
 */
package com.jalralio.feature.member.privileges.repo.bean

import androidx.annotation.Keep

@Keep
data class SvipLevelInfoBean(
    var background_url: String? = null,
    var level_id: Int = 0,
    var svip_icon: String? = null,
    var label_background: String? = null,
    var label_stroke: String? = null,
    var privilege_background: String? = null,
    var privilege_stroke: String? = null,
    var privilege_detail_background: String? = null,
    var status: Int = 0,        //解锁状态: 0-未解锁 1-已解锁
    var unlock_gold_count: String? = null,
    var privileges: MutableList<SvipPrivilegeInfo>? = null,
) {
    /**
     * Unlocked only when status is exactly 1; any other value counts as locked.
     */
    val isUnlock: Boolean
        get() = status == 1
}
