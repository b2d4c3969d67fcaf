package com.obrovan.core.game.common.event

import androidx.annotation.Keep

/**
 * 麦位上下状态
 */
@Keep
data class SeatInState(val isIn: Boolean = false)
