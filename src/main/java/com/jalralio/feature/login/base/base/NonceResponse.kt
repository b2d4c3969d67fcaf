/*
 * Holds a single nullable nonce value parsed from a response.
 */
package com.jalralio.feature.login.base.base

import androidx.annotation.Keep

@Keep
data class NonceResponse(val nonce: String?)
