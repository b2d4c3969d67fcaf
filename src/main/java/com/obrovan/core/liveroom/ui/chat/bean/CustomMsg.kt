/*
 * Holds the decoded payload of a custom live-room chat message as one mutable bean. Every field is
 * nullable or has a default, so each message kind fills only the fields it uses and leaves the
 * rest empty. Nested beans such as MsgMember, EffectItem and the gift records carry the structured
 * parts, and CustomMsgKt adds a check on style_type.
 */
package com.obrovan.core.liveroom.ui.chat.bean

import com.obrovan.core.liveroom.repo.bean.GiftConsumeRecord
import com.obrovan.core.liveroom.repo.bean.GiftEffect
import com.obrovan.core.liveroom.ui.chat.bean.gift.BlindGainsGift
import com.obrovan.core.liveroom.ui.chat.bean.msg.ChatMsgTemplate
import com.jalralio.feature.foundation.bean.MemberSpecialEffectBean
import json.JsonBean
import json.annotation.JsonName

class CustomMsg : JsonBean() {
    var msgType: String? = null
    var style_type: String? = null
    var target_id: String? = null
    var category_name: String? = null
    var button_title: String? = null
    var poke_target_id: String? = null
    var schema_url: String? = null
    var apply_type: Int = 0
    var account: String? = null
    var desc: String? = null
    var h5_url: String? = null
    var content_array: MutableList<String>? = null
    var friend_level_name: String? = null
    var filter_member_list: MutableList<String>? = null
    var is_admin: Boolean = false
    var bury_event: String? = null
    var gift_info: GiftEffect? = null // 礼物信息，可能为null
    /**
     * Starts at 3 rather than 0, so a message that omits this field still has a non-zero display
     * time.
     */
    var display_time: Long = 3
    var action_desc: String? = null
    var hint: String? = null
    /**
     * Keyed by string; each value is a list of EffectItem whose extra map holds that entry's data,
     * read through its opt helpers.
     */
    var effect: Map<String, List<EffectItem>>? = null
    var follow_who: String? = null
    var follow_type: String? = null
    var follow_member: MsgMember? = null
    var member: MsgMember? = null
    var target: MsgMember? = null
    var msg_template: ChatMsgTemplate? = null
    var msg_icon: Int = 0
    var bg_color: String? = null // 背景色
    var special_effect: MemberSpecialEffectBean? = null // 个人效果
    var rich_content: String? = null
    var liveMembers: List<MsgMember>? = null

    /**
     * The annotation binds the JSON key msg_list to this differently named property.
     */
    @field:JsonName("msg_list")
    var msgRuleList: List<MsgRule>? = null

    /**
     * Same mapping as above, for the key rank_info.
     */
    @field:JsonName("rank_info")
    var rankInfo: RankInfo? = null
    var new_show_button: Boolean = false
    var show_button: Boolean = false
    var right_button: RightButton? = null
    var cupid_id: String? = null
    var ui: UITheme? = null // UI样式
    var content: String? = null
    var friend_member: MsgMember? = null
    var ext: Ext? = null
    var host_see_ids: MutableList<Int>? = null
    var blind_gains: MutableList<BlindGainsGift>? = null
    var giftConsumeRecord: GiftConsumeRecord? = null
}
