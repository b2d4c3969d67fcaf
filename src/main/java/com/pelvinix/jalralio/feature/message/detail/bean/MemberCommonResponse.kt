/*
 * Snake_case counterpart of MemberCommonBean's fields; avatar_url and nickname lack defaults, so
 * construction must supply them, even null.
 */
package com.pelvinix.jalralio.feature.message.detail.bean

import androidx.annotation.Keep
import com.jalralio.data.bean.EffectBean

@Keep
data class MemberCommonResponse(
  val status: Int = 0,
  val avatar_url: String?,
  val nickname: String?,
  val effect: EffectBean? = null,
  val face_auth: Int = 0,
  val nation_flag: String? = null,
  var guard: GuardInfoBean? = null
)
