/*
 * Pairs a description and a new_post flag, false by default, with an optional
 * SubscribeMemberResponse.
 */
package com.jalralio.feature.member.exclusive.space.bean

import androidx.annotation.Keep

@Keep
data class SubscribeInfoResponse(val desc: String? = null,
                            val new_post: Boolean = false,
                            val member: SubscribeMemberResponse? = null)
