/*
 * Holds a nullable list of say-hello entries, so an absent list is null rather than empty.
 */
package com.cynovo.jalralio.feature.message.sayhello.bean

import androidx.annotation.Keep

@Keep
data class SayHelloListResponse(
    val list: List<SayHelloResponse>?
)
