/*
 * Immutable record of one network request's host, path, outcome, optional error text, elapsed time
 * and network type.
 */
package com.melnetia.jalralio.app.initializers.network

import androidx.annotation.Keep

@Keep
data class NetRequestInfo(
    val host: String,
    val path: String,
    val success: Boolean,
    val throwable: String? = null,
    val useTime: Long,
    val netType: String,
)
