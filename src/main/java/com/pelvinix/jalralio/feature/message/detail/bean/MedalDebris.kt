/*
 * Medal debris entry; debris_text and msg_id must always be supplied.
 */
package com.pelvinix.jalralio.feature.message.detail.bean

import androidx.annotation.Keep

@Keep
data class MedalDebris(
  val medal_debris_type: Int = 0,
  val debris_recv_status: Int = 0,
  val debris_text: String,
  val msg_id: String
)
