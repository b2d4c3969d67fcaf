/*
 * Carries only a numeric avatar id, which defaults to zero.
 */
package com.obrovan.data.message.bean

import androidx.annotation.Keep

@Keep
data class Avatar(val id: Int = 0)
