/*
 * Extends MemberBean with relation, friendship, family, follow and fan counts, guard, effect and
 * icon data, and turns the raw relation_type and friend_type strings into boolean checks. Each
 * check compares one of those strings against fixed values, so the results depend only on what was
 * last stored in them. relation_type has a public setter, while effect, dorvelio, friend_type and
 * both counts have private setters.
 */
package com.jalralio.feature.foundation.bean

import com.obrovan.data.member_info.bean.MemberBean
import com.jalralio.data.bean.EffectBean
import text.TextUtil.isEmpty

/**
 * @description 集合所有细分信息bean，各个版本中存在的不同字段集中于此bean中
 */
class MemberDetailBean : MemberBean() {

    //vip 特效数据
    var effect: EffectBean? = null
        private set

    //vip 特效数据
    var dorvelio: ExclusiveSpace? = null
        private set

    //role 的关系 followed(被关注，对我是粉丝) black_each_other(互拉黑， 我拉了他，他也拉了我) friend(互关) blacked(我拉黑了他) be_blacked（他拉黑了我）
    var relation_type: String? = null

    // 友好关系
    var friend_type: String? = null
        private set

    //家族信息
    var family_info: FamilyInfoResp? = null

    var follows_count: String? = null
        private set
    var fans_count: String? = null
        private set

    var guard: GuardInfoBean? = null

    /**
     * 协议、公告等图标信息
     */
    var icon_info: MemberIconInfo? = null

    fun hasFollow(): Boolean {
        return relation_type == "follow"
    }

    fun hasBeFollowed(): Boolean {
        return relation_type == "followed"
    }

    fun hasEachFollow(): Boolean {
        return relation_type == "friend"
    }

    /**
     * Besides the literal "none", any value that isEmpty reports as empty also counts as no
     * relation.
     */
    fun hasNoneRelation(): Boolean {
        return relation_type == "none" || isEmpty(relation_type)
    }

    /**
     * This reads friend_type and expects "friends" (plural), while hasEachFollow reads
     * relation_type and expects "friend".
     */
    fun isFriend(): Boolean {
        return friend_type == "friends"
    }

    /**
     * Unlike the other checks, this one ignores case, so "blacked" and "BLACKED" both match. A
     * null relation_type gives false.
     */
    fun isBlackRelation(): Boolean {
        return relation_type.equals("BLACKED", ignoreCase = true) ||
                relation_type.equals("BLACK_EACH_OTHER", ignoreCase = true) ||
                relation_type.equals("BE_BLACKED", ignoreCase = true)
    }

}
