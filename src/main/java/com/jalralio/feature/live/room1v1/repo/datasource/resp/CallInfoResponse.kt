/*
 * Mutable holder for call status values; numeric fields default to zero and member ids to null.
 */
package com.jalralio.feature.live.room1v1.repo.datasource.resp

import androidx.annotation.Keep

@Keep
class CallInfoResponse {

    var mic_time: Int = 0
    var left_second: Long = 0

    var income_member_id: String? = null
    var income_diamond: Int = 0
    var pay_member_id: String? = null
    var need_recharge_pop: Int = 0

}
