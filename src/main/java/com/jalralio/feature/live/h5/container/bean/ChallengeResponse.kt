/*
 * Single-field holder for a nullable h5_url string, kept from shrinking.
 */
package com.jalralio.feature.live.h5.container.bean

import androidx.annotation.Keep

@Keep
class ChallengeResponse(val h5_url: String?)
