/*
 * Holds a special effect as an optional, mutable list of Avatar entries.
 */
package com.obrovan.data.message.bean

import androidx.annotation.Keep

@Keep
data class SpecialEffect(val avatar: MutableList<Avatar>? = null)
