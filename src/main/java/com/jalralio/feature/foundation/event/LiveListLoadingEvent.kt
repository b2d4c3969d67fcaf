/*
 * Loading-state event whose flag is false when built with no arguments.
 */
package com.jalralio.feature.foundation.event

import androidx.annotation.Keep

@Keep
data class LiveListLoadingEvent(val loading: Boolean = false)
