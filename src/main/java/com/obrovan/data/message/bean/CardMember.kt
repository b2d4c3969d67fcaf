/*
 * Mutable member card with nullable text and zero-default numbers; height cannot be set from
 * outside.
 */
package com.obrovan.data.message.bean

import androidx.annotation.Keep

@Keep
class CardMember{
    var avatar_url: String? = null
    var nickname: String? = null
    var id: String? = null
     var age: Int = 0
    var intro: String? = null
    var height: Int = 0
        private set
}
