/*
 * One contributor entry; number and effect are mutable, defaulting to zero and null.
 */
package contribution

import com.jalralio.data.bean.EffectBean

data class ContributionBean(
    val memberId: String,
    val nickname: String,
    val isFollow: Boolean,
    val avatar: String,
    val score: String,
    var number: Int = 0,
    var effect: EffectBean? = null
)
