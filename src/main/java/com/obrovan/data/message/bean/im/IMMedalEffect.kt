/*
 * Mutable medal effect entry, not itself a message; every field defaults, giving a no-argument
 * constructor.
 */
package com.obrovan.data.message.bean.im

import androidx.annotation.Keep

@Keep
class IMMedalEffect(
    var id: Int = 0,
    var name: String? = null,
    var effect_url: String? = null,
    var effect_id: Int? = null,
    var localUUid: String? = null,
)
