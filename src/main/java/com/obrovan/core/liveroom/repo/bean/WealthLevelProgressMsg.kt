/*
 * WEALTH_LEVEL_PROGRESS control message with progress, level-up flag and texts; contentDuration
 * defaults to 3.
 */
package com.obrovan.core.liveroom.repo.bean

class WealthLevelProgressMsg(
    val progress: Int,
    val isLevelUpdate: Boolean,
    val desc: String?,
    val content: String?,
    val contentDuration: Int = 3
) : AbsControlMsg(AbsControlMsg.Type.WEALTH_LEVEL_PROGRESS, null)
