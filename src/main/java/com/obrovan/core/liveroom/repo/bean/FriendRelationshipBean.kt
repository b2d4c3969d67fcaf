package com.obrovan.core.liveroom.repo.bean

import json.JsonBean

/**
 * Every field is nullable with a null default, so any field not set stays null.
 */
class FriendRelationshipBean : JsonBean() {
    var is_agree: Boolean? = null //是否能同意
    var is_top_friend_level: Boolean? = null //是否是最高等级亲密度
    var friend_level: Int? = null //亲密等级值
    var is_high_friend_level: Boolean? = null //是否高级别亲密等级
    var next_friend_level: Int? = null //下一等级值
    var category: Int? = null //CP1, CONFIDANT 2, BROTHER 3, BESTIE 4。
    var gift_name: String? = null //礼物名称
    var gift_rose: Int? = null //礼物价格
    var friend_level_name: String? = null //亲密等级名
    var next_friend_level_name: String? = null //下一级亲密关系称号
    var is_invitation_or_receive: Int? = null //0 没人邀请 1 已经邀请 2 已经收到邀请
    var category_name: String? = null //关系名
    var created_at: String? = null

    /**
     * Codes match the category field; a value outside 1 to 4 has no entry here.
     */
    enum class RelationCategory(val category: Int) {
        CP(1),
        CONFIDANT(2),
        BROTHER(3),
        BESTIE(4)
    }
}
