/*
 * Throttles okdownload connections by wrapping the response body stream. Factory.create decides
 * per URL whether to wrap. execute returns a Connected that delegates everything but
 * getInputStream, which wraps the stream in a LimitedInputStream counting bytes in windows of
 * about one second.
 */
package download.manager

import android.content.Context
import android.os.SystemClock
import com.liulishuo.okdownload.core.connection.DownloadConnection
import com.liulishuo.okdownload.core.connection.DownloadUrlConnection
import java.io.FilterInputStream
import java.io.InputStream
import java.util.Collections

/**
 * A download connection whose body is read no faster than a set speed (KB/s per connection).
 * URLs in [Factory.highPriorityUrls] and a speed of 0 or less read at full speed.
 */
class DownloadSpeedLimitConnection(
    private val connection: DownloadConnection,
    private val maxSpeedKb: Int
) : DownloadConnection by connection {

    override fun execute(): DownloadConnection.Connected {
        val connected = connection.execute()
        return object : DownloadConnection.Connected by connected {
            // maxSpeedKb * 1024L uses Long arithmetic, so large speeds do not overflow Int.
            override fun getInputStream(): InputStream = LimitedInputStream(connected.inputStream, maxSpeedKb * 1024L)
        }
    }

    class Factory : DownloadConnection.Factory {
        private val factory = DownloadUrlConnection.Factory()
        /**
         * Stays -1 until setup runs, so every connection reads at full speed before then; setup
         * stores only the speed.
         */
        private var maxSpeedKb = -1

        /** URLs downloaded at full speed. */
        val highPriorityUrls: MutableSet<String> = Collections.synchronizedSet(HashSet())

        fun setup(context: Context, maxSpeedKb: Int) {
            this.maxSpeedKb = maxSpeedKb
        }

        override fun create(url: String): DownloadConnection {
            val connection = factory.create(url)
            return if (maxSpeedKb <= 0 || highPriorityUrls.contains(url)) connection
            else DownloadSpeedLimitConnection(connection, maxSpeedKb)
        }
    }

    /** Sleeps as needed so that no more than [bytesPerSecond] are read each second. */
    private class LimitedInputStream(input: InputStream, private val bytesPerSecond: Long) : FilterInputStream(input) {
        private var windowStart = SystemClock.elapsedRealtime()
        private var windowBytes = 0L

        override fun read(): Int {
            throttle(1)
            return super.read()
        }

        override fun read(b: ByteArray, off: Int, len: Int): Int {
            // A single read asks for at most one second's budget, so one call never takes more
            // than a whole window.
            val count = super.read(b, off, minOf(len.toLong(), bytesPerSecond).toInt())
            if (count > 0) throttle(count.toLong())
            return count
        }

        private fun throttle(bytes: Long) {
            windowBytes += bytes
            val elapsed = SystemClock.elapsedRealtime() - windowStart
            // Example: at 100 KB/s the budget is 102400 bytes. After thirteen 8192-byte reads
            // (106496 bytes) in 300 ms, it sleeps 700 ms and starts a new window with a zero
            // count.
            if (windowBytes >= bytesPerSecond) {
                if (elapsed < 1000L) Thread.sleep(1000L - elapsed)
                windowStart = SystemClock.elapsedRealtime()
                windowBytes = 0L
            }
        }
    }
}
