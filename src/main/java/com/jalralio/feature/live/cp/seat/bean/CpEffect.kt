/*
 * Keep-annotated bean holding an effect id and an untyped extra payload.
 */
package com.jalralio.feature.live.cp.seat.bean

import androidx.annotation.Keep

@Keep
class CpEffect {

    var id: String? = null

    var extra: Any? = null
}
