/*
 * Describes one gift send: which gift, room, live, charge mode, targets, scene, count, chat and
 * recommendation key. The count defaults to 1, and the other fields default to 0, null or empty.
 */
package com.jalralio.feature.foundation.bean

import androidx.annotation.Keep

@Keep
data class SendGiftRequestBoy(
    val gift_id: Int = 0,
    val room_id: Long = 0L,
    val live_id: Long = 0L,
    val mode: Int = 0,//扣费模式 1代表钻石 2代表收益 3代表子弹
    val target_ids: List<String>? = null,
    val scene_type: String? = null,//场景类型
    val gift_count: Int = 1,//礼物个数
    val chat_id: String? = null,//场景关联
    val recommend_key: String = "", //礼物推荐
)
