/*
 * Level record: an Int status plus nullable text fields.
 */
package com.jalralio.feature.member.privileges.repo.bean

import androidx.annotation.Keep

@Keep
data class SvipLevelBean (
        var status :Int = 0,
        var relegation_total: String? = null,
        var relegation_current: String? = null,
        var recharge_become_svip: String? = null,
        var expire: String? = null,
        var icon: String? = null
){
    /**
     * Only status 1 counts as open; 0 and any other value yield false.
     */
    fun isOpenSvip(): Boolean = status == 1
}
