/*
 * Supplies the mic id as a function; invoking it always returns 1.
 */
package com.jalralio.feature.live.room.stage

internal object MicIdProvider: () -> Int {
    override fun invoke() = 1
}
