/*
 * One selectable member option, optionally with nested sub options, where is_default 1 or 2 marks
 * the male or female default.
 */
package com.pelvinix.jalralio.config.setting.bean.member

import androidx.annotation.Keep
import json.JsonBean
import serialization.JsonExpose
import serialization.JsonName

@Keep
class MemberEditConfigBean : JsonBean() {
    var icon: String? = null
    var name: String? = null
    var desc: String? = null
    @JsonName("is_default")
    var is_default: Int? = 0
    var id: String? = null
    var sub: List<MemberEditConfigBean>? = null

    /**
     * Local UI selection state, excluded from both serialization and deserialization.
     */
    @JsonExpose(serialize = false, deserialize = false)
    var isSelected = false

    var checked: Boolean? = null

    /**
     * A null is_default makes both default checks false.
     */
    fun maleDefault(): Boolean {
        return is_default == 1
    }

    fun femaleDefault(): Boolean {
        return is_default == 2
    }
}
