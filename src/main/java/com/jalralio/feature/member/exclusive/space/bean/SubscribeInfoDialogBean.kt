/*
 * Holds a subscribe dialog's price, days and goldCount, each defaulting to zero.
 */
package com.jalralio.feature.member.exclusive.space.bean

import androidx.annotation.Keep

@Keep
data class SubscribeInfoDialogBean(val price: Int = 0, val days: Int = 0,
                                   val goldCount: Int = 0)
