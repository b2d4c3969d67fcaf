/*
 * Describes a dialog's title, body, two button labels, a jump scheme and a type, all of them
 * optional.
 */
package com.obrovan.core.liveroom.repo.bean

data class DialogConfig(
    val title: String? = null,
    val content: String? = null,
    val positiveBtn: String? = null,
    val negativeBtn: String? = null,
    val scheme: String? = null,// 跳转协议
    val type: String? = null
)
