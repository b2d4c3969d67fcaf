/*
 * Extends MemberBean with member-card data: guard, reverse cards, relation strings, conversation
 * id, medal and gift walls, family and effects. The predicates read relation_type, friend_type and
 * conversationId: a null or empty value counts as no relation, not a friend and no conversation,
 * so showSayHi is then true. showAddFriend matches only "no", "apply" or "wait", so unlike
 * isNotFriend it returns false on null or empty.
 */
package com.obrovan.core.liveroom.ui.membercard.repo

import com.obrovan.core.liveroom.ui.membercard.bean.ReverseCardInfo
import com.obrovan.data.member_info.bean.MemberBean
import com.jalralio.data.bean.EffectBean
import com.jalralio.feature.foundation.bean.MemberSpecialEffectBean
import kb.JsonName
import text.isNullOrEmpty

class MemberCardBean : MemberBean() {
    // 守护者信息
    var guard: GuardInfoBean? = null

    //卡片信息
    var reverse_cards: List<ReverseCardInfo>?=null

    //是否为好友
    var friend_type: String? = null

    @JsonName("conversation_id")
    var conversationId: String? = null

    //关注用户得到的关系
    var relation_type: String? = null

    //简介类型之勋章墙
    var honor_medal: List<HonorItemBean>? = null
        /**
         * Only this class can assign it; other code reads it.
         */
        private set

    //简介类型之礼物墙
    var gift_wall: GiftWallResponse? = null
        private set

    //家族信息
    var family_info: FamilyInfoResp? = null

    //特效微标
    var special_effect: MemberSpecialEffectBean? = null

    //头像边框特效
    var effect: EffectBean? = null
        private set

    //是否已被关注
    fun hasBeFollowed(): Boolean = relation_type == "followed"

    //是否和此人没关系
    fun hasNoneRelation(): Boolean = relation_type == "none" || relation_type.isNullOrEmpty()

    //是否和此人不是好友关系
    fun isNotFriend(): Boolean = friend_type == "no" || friend_type.isNullOrEmpty()

    //是否显示add friend按钮
    fun showAddFriend(): Boolean = friend_type == "no" || friend_type == "apply" || friend_type == "wait"

    //是否显示say hi按钮
    fun showSayHi(): Boolean = conversationId.isNullOrEmpty()
}
