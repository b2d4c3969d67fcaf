/*
 * Holds the mutable display state of one row in the profile edit list and extends JsonBean. The
 * state covers the row's EditType and title, its chosen and available config options, its text
 * content, divider and position settings, and optional hint text styling.
 */
package com.jalralio.member.profile.ui.edit.bean

import com.pelvinix.jalralio.config.setting.bean.member.MemberEditConfigBean

import json.JsonBean

class InfoItemState : JsonBean() {

    var type = EditType.Default

    var title: String? = null

    var selectedConfig: MemberEditConfigBean? = null

    var selectConfigList: List<MemberEditConfigBean>? = null

    var dataList: List<MemberEditConfigBean>? = null

    var content: String? = null

    var contentDescription: String? = null

    /**
     * Unlike the other text fields, this one starts as an empty string, not null.
     */
    var defaultContent: String? = ""

    var defaultConfig: MemberEditConfigBean? = null


    var selectSubConfigList: List<MemberEditConfigBean>? = null

    var defaultSubConfig: MemberEditConfigBean? = null

    /**
     * Takes one of the LINE_TYPE constants and is thin by default.
     */
    var lineType: Int = LINE_TYPE_THIN

    /**
     * Takes one of the LOCATION constants; LOCATION_BOTH is 3, the sum of UP (1) and BOTTOM (2).
     */
    var itemLocation: Int = LOCATION_DEFAULT

    var showMultiTags = false

    var desc: String? = null

    var isShowArrow: Boolean = true

    var isShowHintText = false
    var hintText: String? = null
    var hintTextColor: Int = 0
    var hintBottomLineColor: Int = 0
    var isShowHintBottomLine : Boolean = false

    companion object {
        const val LINE_TYPE_THICK = 1
        const val LINE_TYPE_NULL = -1
        const val LINE_TYPE_THIN = 0

        const val LOCATION_DEFAULT = 0
        const val LOCATION_UP = 1
        const val LOCATION_BOTTOM = 2
        const val LOCATION_BOTH = 3

        const val TYPE_DEFAULT = 0
        const val TYPE_TITLE = 1
        const val TYPE_FOOTER = 2

        const val FOOTER_STATUS_SHRINK = 0
        const val FOOTER_STATUS_EXPAND = 1
    }
}
