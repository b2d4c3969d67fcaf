/*
 * Describes one image medal: its text, image url and size, optional click callback and owner.
 */
package com.obrovan.core.liveroom.ui.chat.bean

data class ImageMedalBean(
		val content: String? = null,
		val url: String? = null,
		var onClick: ((param: Any) -> Unit?)? = null,
		val width: Int = 0,
		val height: Int = 0,
		val aspectRatio: Float = 1f,
		val member: MedalMember? = null,
)
