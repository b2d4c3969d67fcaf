/*
 * Guard data: a level image plus a reassignable target.
 */
package com.pelvinix.jalralio.feature.message.detail.bean

import androidx.annotation.Keep

@Keep
data class GuardInfoBean(
  val level_img: String? = null,
  var target: TargetInfoBean? = null
)
