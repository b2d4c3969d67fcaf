/*
 * Holds an incentive's title, description and reward text, plus a diamond count that defaults to
 * zero.
 */
package com.jalralio.feature.member.exclusive.space.bean

import androidx.annotation.Keep

@Keep
data class IncentiveResponse(val title: String? = null,
                        val desc: String? = null,
                        val reward_desc: String? = null,
                        val reward_diamond: Int = 0) {}
