/*
 * Event payload pairing a moment id with whether that moment's sound should play.
 */
package com.jalralio.feature.moment.display.event

import androidx.annotation.Keep

@Keep
data class EventPlaySound(
    val momentId: String,
    val isPlaySound: Boolean
)
