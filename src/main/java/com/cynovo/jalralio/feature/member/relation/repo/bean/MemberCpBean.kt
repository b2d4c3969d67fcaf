/*
 * Holds a member pairing: level images, intimacy points and task progress, the rule link and
 * image, the two paired members and the gift givers. isHasGuard needs a non-empty target id, and
 * isSelfGuard compares member's id with the current member's id.
 */
package com.cynovo.jalralio.feature.member.relation.repo.bean

import androidx.annotation.Keep
import app.member.info.MemberInfoManager.getCurrentMember
import relation.RelationFeatureTag.feature

@Keep
data class MemberCpBean(
    var level_img: String? = null,
    var bg_img: String? = null,
    var current_level: String? = null,
    var next_level: String? = null,
    //亲密度-----------------
    var point: Int = 0,
    var next_point: Int = 0,
    var relegation_point: String? = null,
    var mic_task: String? = null,
    //麦上任务亲密度
    var mic_task_progress: String? = null,
    //送礼任务亲密度
    var gift_task: String? = null,
    //-----------------------
    var rule_url: String? = null,
    var rule_img: String? = null,
    var member: MemberCpMemberBean? = null,
    var target: MemberCpMemberBean? = null,
    var receive_gift_members: List<MemberGiftMemberBean>? = null
) {
    //是否有等级守护者
    fun isHasGuard():Boolean = target?.id?.isNotEmpty() == true

    //自己是否为守护者
    fun isSelfGuard():Boolean{
        // Logs both ids through the feature tag before comparing.
        feature.d("MemberCpBean","isSelfGuard: member=${member?.id}, myInfo=${getCurrentMember()?.id}")
        // A null member id and a missing current member compare equal, so this returns true.
        return member?.id == getCurrentMember()?.id
    }
}
