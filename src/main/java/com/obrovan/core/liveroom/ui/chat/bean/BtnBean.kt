package com.obrovan.core.liveroom.ui.chat.bean

import androidx.annotation.DrawableRes

// 引导按钮的按钮UI模型
data class BtnBean(
    // 按钮文案
    var content: String? = null,
    // 左侧图，没有可为空
    @DrawableRes var leftDrawableRes: Int = 0,
    // 右侧图，没有可为空
    @DrawableRes var rightDrawableRes: Int = 0,
    // 背景图，没有可为空
    @DrawableRes var bgRes: Int = 0,
    // 文字颜色
    var fontColor: String? = null,
    // 字体大小，默认10sp
    var textSize: Float = 10f,
    // 背景色
    var bgColor: String? = null,
    // 是否可用
    var isEnabled: Boolean = true,
    // 按钮类型
    var action: Int = 0,
    // 按钮需要的字符串内容
    var actionContent: String? = null,
    var onClick: ((Any?) -> Unit)? = null
)
