/*
 * Extends the shared member record with a follow flag and a toString that labels sex as gender.
 */
package com.jalralio.feature.moment.common.bean

import androidx.annotation.Keep
import com.obrovan.data.member_info.bean.MemberBean

@Keep
open class PostMember : MemberBean() {
    var isFollowed: Boolean = false
    override fun toString(): String {
        return "PostMember(member_id:" + id + ",nickname:" + nickname + ",gender:" + sex + ",age:" + age + ",avatar:" + avatar_url + ")"
    }
}
