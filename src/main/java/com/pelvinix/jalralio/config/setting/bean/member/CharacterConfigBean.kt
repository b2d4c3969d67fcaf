/*
 * Groups member edit options into male, female and non_binary lists, each possibly null.
 */
package com.pelvinix.jalralio.config.setting.bean.member

import androidx.annotation.Keep

@Keep
class CharacterConfigBean {
    var male: List<MemberEditConfigBean>? = null
    var female: List<MemberEditConfigBean>? = null
    var non_binary: List<MemberEditConfigBean>? = null
}
