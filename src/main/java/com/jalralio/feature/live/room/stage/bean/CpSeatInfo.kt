/*
 * Mutable state of one CP seat: Gson maps the snake_case keys onto camelCase fields, and three
 * helpers turn the raw integer flags into booleans.
 */
package com.jalralio.feature.live.room.stage.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

//cp位置
@Keep
class CpSeatInfo {
    var member: CpSeatMember? = null
    var target: CpSeatMember? = null

    @c_2("switch_on")
    var switchOn = 0 //开关0关/1开

    @c_2("gold_count")
    var goldCount = 0//cp金币数

    var countdown = 0//结束时间（秒）

    @c_2("is_gray")
    var gray = 0//0无点亮，1点亮

    @c_2("skin_id")
    var skinId: String? = null//取值同效果id
    @c_2("up_seat_id")
    var upSeatId: String? = null//上座序号
    var duration = 0//有效期（秒）
    var ext: CpSeatExt? = null//扩展字段

    /**
     * True when either side is missing, so one member alone still counts as empty.
     */
    fun cpSeatEmpty() = member == null || target == null

    fun cpSeatOff() = switchOn == 0

    fun lighting() = gray == 1

}
