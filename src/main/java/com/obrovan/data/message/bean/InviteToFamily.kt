/*
 * Family invitation card; a plain class whose snake_case properties match JSON keys directly, with
 * no annotations.
 */
package com.obrovan.data.message.bean

import androidx.annotation.Keep

@Keep
class InviteToFamily {
    var button_text: String? = null
    var desc: String? = null
    var family_id: String? = null
    var icon: String? = null
    var inviter_id: String? = null
    var title: String? = null
}
