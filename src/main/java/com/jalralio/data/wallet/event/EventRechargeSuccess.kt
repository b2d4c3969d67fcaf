/*
 * Immutable event carrying one isPending flag; equality compares that flag.
 */
package com.jalralio.data.wallet.event

import androidx.annotation.Keep

@Keep
data class EventRechargeSuccess(val isPending: Boolean)
