/*
 * Same values as SubscribeInfoDialogBean, except the gold field uses the snake_case name
 * gold_count.
 */
package com.jalralio.feature.member.exclusive.space.bean

import androidx.annotation.Keep

@Keep
data class SubscribeInfoDialogResponse(val price: Int = 0, val days: Int = 0,
                                       val gold_count: Int = 0)
