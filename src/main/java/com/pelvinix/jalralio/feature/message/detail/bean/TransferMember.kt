/*
 * Describes a member by id, nickname and avatar URL, each possibly null.
 */
package com.pelvinix.jalralio.feature.message.detail.bean

import androidx.annotation.Keep

@Keep
data class TransferMember(
	val member_id: String? = null,
	val nickname: String? = null,
	val avatar_url: String? = null
)
