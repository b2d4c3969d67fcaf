/*
 * Provides epoch-second time helpers: the current time, a duration rendered as days, whole hours,
 * or zero-padded minutes:seconds, and the seconds left until a target, never negative.
 */
package util.time

import java.util.Calendar
import java.util.TimeZone
import kotlin.math.max

/**
 * 时间相关工具类
 */
object TimeUtils {

    /**
     * 获取当前世界协调时（UTC）时间戳（秒）
     */
    fun nowSeconds(): Long {
        val calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
        return calendar.timeInMillis / 1000
    }

    /**
     * 格式化时长（秒）为可读文本
     */
    fun formatDuration(seconds: Long): String {
        val days = seconds / (24 * 60 * 60)
        if (days >= 1) {
            val unit = if (days == 1L) "Day" else "Days"
            return "$days $unit"
        }

        // Exactly 3600 seconds is not over an hour, so it prints 60:00.
        if (seconds > 60 * 60) {
            val hours = seconds / (60 * 60)
            return "$hours Hours"
        }

        val minutes = seconds / 60
        val secs = seconds % 60
        fun pad(value: Long): String = if (value < 10) "0$value" else value.toString()
        return "${pad(minutes)}:${pad(secs)}"
    }

    /**
     * 计算目标时间戳距离当前还剩余的秒数，不会返回负值
     */
    fun remainingSeconds(target: Long): Long {
        // A target already passed, such as 100 when now is 150, gives 0.
        return max(target - nowSeconds(), 0L)
    }
}
