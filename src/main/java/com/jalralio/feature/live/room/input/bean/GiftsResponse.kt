/*
 * Response wrapper whose only field is an optional GiftExtra, defaulting to null.
 */
package com.jalralio.feature.live.room.input.bean

import androidx.annotation.Keep

@Keep
data class GiftsResponse(val extra: GiftExtra? = null)
