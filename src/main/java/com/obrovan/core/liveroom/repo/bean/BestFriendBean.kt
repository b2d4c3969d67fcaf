/*
 * Holds one friend invitation, either sent or received, with its gift, friend level, target
 * member, room and expiry. Every field is a public var that defaults to null, zero or 60, so a
 * bean that is only partly filled stays usable.
 */
package com.obrovan.core.liveroom.repo.bean

import json.JsonBean

/**
 * 获取Cp邀请/收到的邀请信息
 */
class BestFriendBean : JsonBean() {

    var countdown_length = 60L // 下单过程的倒计时时长，默认60

    var status: Int = 0
    var category: Int = 0
    var reply_status: Int = 0

    var member_id: String? = null
    var target_id: String? = null
    var room_id: String? = null
    var room_type: String? = null

    var pay_member_config: Int = 0
    var category_name: String? = null

    var gift_id: String? = null
    var gift_name: String? = null
    /**
     * This field is nullable, unlike status and category, so a missing value can be told apart
     * from zero.
     */
    var gift_rose: Int? = null
    var gift_pic_url: String? = null
    var gift_price: String? = null
    var gift_svg_url: String? = null
    var font_color: String? = null
    var gift_rose_amount: String? = null
    var friend_level: Int? = null
    var friend_level_name: String? = null
    var target: FriendMemberBean? = null

    /**
     * A null value or any value other than 1 makes isInvitation false, so such a bean counts as a
     * received invitation.
     */
    var is_invitation_or_receive: Int? = 0; // 0 = 我收到的邀请；1 = 我发出的邀请

    /**
     * 是否是发出邀请（true = 发出邀请； false = 收到邀请）
     */
    val isInvitation: Boolean
        get() = (is_invitation_or_receive != null && is_invitation_or_receive == 1)

    /**
     * 过期时间
     */
    var expired_at: Long? = null

    /**
     * This is the minimal member shape used by target and holds only an id and an avatar URL.
     */
    class FriendMemberBean : JsonBean() {
        var id: String? = null
        var avatar_url: String? = null
    }

}
