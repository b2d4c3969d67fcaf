/*
 * Mutable mic-video settings: open flag, pay_type, gold balance as Long, per-use cost as Int and a
 * description, with zero, false or empty defaults.
 */
package com.obrovan.data.live.datasource.server.response

import androidx.annotation.Keep

@Keep
class MicVideoInfoResponse {
    /*是否开启*/
    var open =false

    /*金币消耗策略*/
    var pay_type = 0

    /*当前金币*/
    var gold_count: Long = 0

    /*打卡消耗金币数*/
    var gold_consume_per = 0

    // 描述文案
    var free_desc:String = ""
}
