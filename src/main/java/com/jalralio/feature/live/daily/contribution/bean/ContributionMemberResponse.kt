package com.jalralio.feature.live.daily.contribution.bean

import androidx.annotation.Keep
import com.jalralio.data.bean.EffectBean

/**
 * 日榜
 *
 * @property encrypt_member_id String?
 * @property nickname String?
 * @property avatar String?
 * @property sex Int
 * @property age Int
 * @property has_follow Boolean
 * @property score String?
 * @property effect EffectBean?
 * @constructor
 */
@Keep
data class ContributionMemberResponse(
    val encrypt_member_id: String? = null,
    val nickname: String? = null,
    val avatar: String? = null,
    val sex: Int = 0,
    val age: Int = 0,
    val has_follow: Boolean = false,
    val score: String? = null,
    val effect: EffectBean? = null,
) {

}
