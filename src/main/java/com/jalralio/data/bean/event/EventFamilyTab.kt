/*
 * Immutable pair of URLs plus an owner flag, compared by value.
 */
package com.jalralio.data.bean.event

import androidx.annotation.Keep

@Keep
data class EventFamilyTab(val familyRankUrl: String, val familyBgUrl: String, val isFamilyOwner: Boolean)
