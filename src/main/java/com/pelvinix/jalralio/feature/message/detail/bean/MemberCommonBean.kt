/*
 * Member profile data with camelCase fields; every field has a default, and only guard is
 * reassignable.
 */
package com.pelvinix.jalralio.feature.message.detail.bean

import androidx.annotation.Keep
import com.jalralio.data.bean.EffectBean

@Keep
data class MemberCommonBean(
  val status: Int = 0,
  val avatarUrl: String? = null,
  val nickname: String? = null,
  val effect: EffectBean? = null,
  val faceAuth: Int = 0,
  val nationFlag: String? = null,
  var guard: GuardInfoBean? = null
)
