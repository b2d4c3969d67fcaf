/*
 * Immutable single-count response; building it with no arguments yields zero.
 */
package com.jalralio.feature.live.room.stage.bean

import androidx.annotation.Keep

@Keep
data class MemberExtResponse(val free_card_count: Int = 0) //免费随机卡执行次数
