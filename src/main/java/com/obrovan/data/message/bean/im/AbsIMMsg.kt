/*
 * Sealed root of the IM events below, so a when over them can be exhaustive.
 */
package com.obrovan.data.message.bean.im

import androidx.annotation.Keep

@Keep
sealed class AbsIMMsg
