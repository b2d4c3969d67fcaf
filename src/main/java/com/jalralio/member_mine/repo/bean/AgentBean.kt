/*
 * Mutable agent record of role, income and a link, each null until set.
 */
package com.jalralio.member_mine.repo.bean

import androidx.annotation.Keep
import serialization.JsonName

@Keep
class AgentBean {
    var role: String? = null
    var income: String? = null

    @JsonName("h5_url")
    var h5Url: String? = null
}
