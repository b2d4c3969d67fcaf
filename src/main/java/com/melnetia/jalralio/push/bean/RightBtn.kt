/*
 * Button text and integer action code for a message push; action defaults to 0.
 */
package com.melnetia.jalralio.push.bean

import androidx.annotation.Keep

@Keep
class RightBtn {
    var text: String? = null
    var action: Int = 0
}
