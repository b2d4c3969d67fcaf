/*
 * Event holding one tip string, which is empty when omitted.
 */
package com.obrovan.core.game.common.event

import androidx.annotation.Keep

@Keep
data class MicStateTip(val tips: String = "")
