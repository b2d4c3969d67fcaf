/*
 * Game-code reply: the code, or null, and its expiry, defaulting to 0.
 */
package com.obrovan.core.game.sud.repo.datasource.resp

import androidx.annotation.Keep

@Keep
data class RoomGamesResponse(val code: String? = null, val expire_date: Long = 0L)
