/*
 * Holds the fields of a broadcast message under snake_case names, all nullable except
 * bg_effect_id, which defaults to 0; @Keep stops code shrinking from removing or renaming the
 * class.
 */
package com.jalralio.feature.live.room.caltedex.bean

import androidx.annotation.Keep

@Keep
class IMBroadcast {
    var effect_id: Int? = null //特效id
    var msgType: String? = null//消息类型
    var head_icon: String? = null//头像
    var target_head_icon: String? = null//目标头像
    var title: String? = null//标题
    var content: String? = null//内容
    var tail_icon: String? = null//尾图标
    var has_button: Boolean? = null//是否有动作按钮
    var button_title: String? = null//动作按钮标题
    var button_jump_type: Int? = null //跳转类型
    var button_url: String? = null
    var back_url: String? = null
    var back_img_type:Int? = null
    var duration: Int? = null//时长

    /**
     * Unlike effect_id, this field is non-null and starts at 0 when no value is set.
     */
    var bg_effect_id: Int = 0

}
