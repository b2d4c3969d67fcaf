/*
 * Describes a card's content: icon, value, recommendation, level and percent with their titles, a
 * schema URL, an effect id, and nested colours.
 */
package com.obrovan.core.liveroom.ui.membercard.bean

import androidx.annotation.Keep
import json.JsonName

@Keep
class ReverseCardInfo {
    var icon: String? = null
    var value: String? = null
    var recommend: String? = null

    @JsonName("data_type")
    var dataType: String? = null

    @JsonName("effect_id")
    var effectId: String? = null

    @JsonName("schema_url")
    var schemaUrl: String? = null

    /**
     * May be null, so the colour defaults only apply once a ReverseCardColor object exists.
     */
    var colors: ReverseCardColor? = null

    var level: String? = null
    var percent: String? = null

    @JsonName("level_title")
    var levelTitle: String? = null

    @JsonName("percent_title")
    var percentTitle: String? = null

}
