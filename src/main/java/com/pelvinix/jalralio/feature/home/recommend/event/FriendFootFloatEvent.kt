/*
 * Carries one flag, show, which is false unless given.
 */
package com.pelvinix.jalralio.feature.home.recommend.event

import androidx.annotation.Keep

@Keep
class FriendFootFloatEvent(val show: Boolean = false)
