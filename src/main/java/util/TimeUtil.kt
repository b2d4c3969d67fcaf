/*
 * Converts and formats times in seconds and tracks the last gift-bag click in the secondary store.
 * The saved click time and the value checked against it are both epoch seconds, so callers must
 * pass seconds too.
 */
package util

import storage.StorageManager
import java.util.Calendar
import java.util.TimeZone

object TimeUtil {

    fun getCurrentTimeSeconds(): Long {
        // Epoch milliseconds do not depend on the time zone, so this is whole seconds since the
        // epoch.
        return Calendar.getInstance(TimeZone.getTimeZone("UTC")).timeInMillis / 1000
    }

    /**
     * 格式化时间间隔
     *
     * @param duration 时间间隔（单位：秒）
     * @return 格式化后的时间间隔字符串
     */
    fun formatDuration(duration: Long): String {
        return when {
            // 90061 seconds gives "1d", with the remainder dropped.
            duration / 86400 >= 1 -> "${duration / (24 * 60 * 60)}d" // 天
            // Strictly greater, so 7200 gives "2h" but exactly 3600 falls through to "60:00".
            duration > 3600 -> "${duration / (60 * 60)}h" // 小时
            else -> { // 分钟
                // 125 seconds gives "02:05"; minutes keep counting up to 60 here.
                val minute = duration / 60
                val second = duration % 60
                buildString {
                    append(if (minute < 10) "0$minute" else minute.toString())
                    append(":")
                    append(if (second < 10) "0$second" else second.toString())
                }
            }
        }
    }


    /**
     * 持久化最后一次点击大礼包的时间
     *
     */
    fun saveLastClickGiftBagTime() {
        StorageManager.getSecondaryStore().putLong("last_click_gift_bag_time", getCurrentTimeSeconds())
    }


    /**
     * 判断是否需要显示大礼包
     *
     * @param userMaxDate 比较的时间点（单位：秒）
     * @return true：需要显示 false：不需要显示
     */
    fun shouldShowGiftBag(userMaxDate: Long): Boolean {
        // If no click was ever saved, the value defaults to 0, so any positive userMaxDate shows
        // the bag.
        val lastClickGiftBagTime = StorageManager.getSecondaryStore().getLong("last_click_gift_bag_time", 0L)
        return lastClickGiftBagTime < userMaxDate
    }


}
