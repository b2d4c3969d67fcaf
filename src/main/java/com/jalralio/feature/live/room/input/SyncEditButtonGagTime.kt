/*
 * Applies the fragment's mTimerDuration as the edit button's gag time.
 */
package com.jalralio.feature.live.room.input

internal class SyncEditButtonGagTime(private val fragment: LiveRoomInputFragment) {
    fun run() {
        fragment.setEditButtonGagTime(fragment.mTimerDuration)
    }
}
