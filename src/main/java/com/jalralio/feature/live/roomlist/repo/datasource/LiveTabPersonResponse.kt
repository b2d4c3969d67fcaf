/*
 * Wraps the live room list; lives stays null when absent.
 */
package com.jalralio.feature.live.roomlist.repo.datasource

import androidx.annotation.Keep

@Keep
data class LiveTabPersonResponse(val lives: List<LiveTabPerson>? = null)
