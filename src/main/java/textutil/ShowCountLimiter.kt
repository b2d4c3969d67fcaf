/*
 * Allows something to show at most once every 30 days, tracked in the primary store. shouldShow
 * compares the current time with the stored last-show time. recordShow saves the current time and
 * increments a counter.
 */
package textutil

import storage.StorageManager

object ShowCountLimiter {
    fun shouldShow(): Boolean {
        val lastShowTime = StorageManager.getPrimaryStore().getLong(
            "last_show_time",
            0L
        )
        // A stored 0 means never shown, so the first check returns true.
        val currentTime = System.currentTimeMillis()
        // 30 days in milliseconds
        return lastShowTime == 0L || currentTime - lastShowTime >= 2592000000L
    }

    /**
     * record the show time and increase the show count
     */
    fun recordShow() {
        val currentTime = System.currentTimeMillis()
        // show_count is only written here, and shouldShow never reads it.
        val showCount = StorageManager.getPrimaryStore().getInt(
            "show_count", 0
        ) + 1

        StorageManager.getPrimaryStore().putLong("last_show_time", currentTime)
        StorageManager.getPrimaryStore().putInt("show_count", showCount)
    }
}
