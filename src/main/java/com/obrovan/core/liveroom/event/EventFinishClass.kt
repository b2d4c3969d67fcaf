/*
 * A finish-class event that carries a nullable, mutable list of class tags.
 */
package com.obrovan.core.liveroom.event

import androidx.annotation.Keep

@Keep
data class EventFinishClass(
    val classTags: MutableList<String>?
)
