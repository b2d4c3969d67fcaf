/*
 * Event reporting whether a user is playing, with reason defaulting to -1.
 */
package com.obrovan.core.game.common.event

import androidx.annotation.Keep

@Keep
data class PlayerStatus(val userId: String?, val isPlaying: Boolean, val reason: Int = -1)
