/*
 * Carries one optional MedalDebris value, which is null unless set.
 */
package com.pelvinix.jalralio.feature.message.detail.bean

import androidx.annotation.Keep

@Keep
data class MsgLogicResponse(
    var medal_debris: MedalDebris?=null
)
