/*
 * Immutable set of live room identifiers and entry options, all with defaults.
 */
package com.obrovan.core.liveroom.ui.chat.bean

data class LiveInfo(
		val roomId: String? = null,
		val liveId: String? = null,
		val mode: Int = 0,
		val isHost: Boolean = false,
		val source: String? = null,
		val recommendId: String? = null,
		val h5Url: String? = null,
)
