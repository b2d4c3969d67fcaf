/*
 * Holds colour strings for a card's two faces; the front colours are read from front_-prefixed
 * JSON keys. Every getter returns its stored value unless isNullOrEmpty holds for it, and
 * otherwise returns a fixed hex default, so an empty bgColor reads back as #E6F2FF. The front
 * background, border and title use the same defaults as the back side.
 */
package com.obrovan.core.liveroom.ui.membercard.bean

import androidx.annotation.Keep
import json.JsonName
import text.isNullOrEmpty

@Keep
class ReverseCardColor {
    var bgColor: String? = null
        get() {
            return if (field.isNullOrEmpty()) {
                "#E6F2FF"
            } else field
        }

    var borderColor: String? = null
        get() {
            return if (field.isNullOrEmpty()) {
                "#CCE6FF"
            } else field
        }

    /**
     * Progress colour exists only for the back side; no front_ variant is declared.
     */
    var progressColor: String? = null
        get() {
            return if (field.isNullOrEmpty()) {
                "#A6BCFF"
            } else field
        }
    var titleColor: String? = null
        get() {
            return if (field.isNullOrEmpty()) {
                "#3054A8"
            } else field
        }

    @JsonName("front_bgColor")
    var frontBgColor: String? = null
        get() {
            return if (field.isNullOrEmpty()) {
                "#E6F2FF"
            } else field
        }
    @JsonName("front_borderColor")
    var frontBorderColor: String? = null
        get() {
            return if (field.isNullOrEmpty()) {
                "#CCE6FF"
            } else field
        }

    @JsonName("front_titleColor")
    var frontTitleColor: String? = null
        get() {
            return if (field.isNullOrEmpty()) {
                "#3054A8"
            } else field
        }
}
