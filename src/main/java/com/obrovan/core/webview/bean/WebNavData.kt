/*
 * Holds navigation-bar settings for a web page as a `JsonBean`: title, colors as strings, button
 * texts and icons, and script strings for the left and right texts.
 */
package com.obrovan.core.webview.bean

import json.JsonBean

class WebNavData : JsonBean() {
    var title: String? = null

    /**
     * This is the only field with a non-null default, so the left back action is on unless the
     * data turns it off.
     */
    var isLeftBack = true

    var titleColor: String? = null
    var leftTextNormalColor: String? = null
    var leftTextChangeColor: String? = null
    var rightTextNormalColor: String? = null
    var rightTextChangeColor: String? = null
    var leftIconNormalColor: String? = null
    var leftIconChangeColor: String? = null
    var rightIconNormalColor: String? = null
    var rightIconChangeColor: String? = null
    var leftText: String? = null
    var leftTextJs: String? = null
    var rightText: String? = null
    var rightTextJs: String? = null
    var leftIcon: String? = null
    var rightIcon: String? = null
    var bgColor: String? = null
}
