/*
 * Holds one effect's id and an untyped extra payload, both nullable.
 */
package com.pelvinix.jalralio.feature.message.detail.bean.cp

import androidx.annotation.Keep

@Keep
class MessageCpEffect {
    var extra: Any? = null

    var id: String? = null
}
