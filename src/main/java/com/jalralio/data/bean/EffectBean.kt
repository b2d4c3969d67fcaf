/*
 * Holds three optional MedalBean lists, null until set; toString shows only medals, omitting
 * avatar and mini_card_border.
 */
package com.jalralio.data.bean

import androidx.annotation.Keep
import json.JsonBean

@Keep
data class EffectBean(
    var medals: List<MedalBean>? = null,
    var avatar: List<MedalBean>? = null,
    var mini_card_border: List<MedalBean>? = null
) : JsonBean() {

    override fun toString(): String {
        return "EffectBean(medals:$medals)"
    }

}
