/*
 * Message wrapping a non-null list of medal effect entries.
 */
package com.obrovan.data.message.bean.im

import androidx.annotation.Keep

@Keep
class IMMedalEffects(
    val effectList: List<IMMedalEffect>
): AbsIMMsg()
