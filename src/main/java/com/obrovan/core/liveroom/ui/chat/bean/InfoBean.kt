/*
 * Wraps an id with untyped extra data that may contain nested medals.
 */
package com.obrovan.core.liveroom.ui.chat.bean

import androidx.annotation.Keep
import com.obrovan.base.util.utils.JsonUtil

@Keep
data class InfoBean(
		val id: Int = 0,
		val extra: Any? = null,
) {

	/**
	 * 获取数据里面的勋章列表
	 */
	fun getMedalsFromExtra(): List<InfoBean>? {
		return try {
			// Round-trips extra through JSON to read it as EffectInfosBean. A conversion failure
			// prints the error and returns null.
			val efe = JsonUtil.fromJson(JsonUtil.toJson(extra), EffectInfosBean::class.java)
			efe?.medals
		} catch (e: Exception) {
			e.printStackTrace()
			return null
		}
	}
}
