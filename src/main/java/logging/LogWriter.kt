/*
 * Hands event records to one background thread that inserts them into the log database in queue
 * order. enqueue filters on the logging switches and the current process, then offers the record
 * to a bounded queue. The loop started when the object is first initialized takes records one at a
 * time and writes each through LogDb.
 */
package logging

import app.event.EventRecord
import app.log4.LogSwitch
import app.log4.LoggerFactory
import com.obrovan.base.log.db.LogDb
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.LinkedBlockingQueue

/**
 * 通过单线程队列将日志记录写入数据库。
 */
object LogWriter {

    private val tag = LogWriter::class.java.simpleName

    /**
     * Holds at most 300 pending records; offer in enqueue drops a record instead of blocking when
     * the queue is full.
     */
    private val queue: LinkedBlockingQueue<EventRecord> = LinkedBlockingQueue(300)

    private val executor: ExecutorService = Executors.newSingleThreadExecutor()

    init {
        executor.execute { writeLoop() }
    }

    private fun writeLoop() {
        LoggerFactory.logger().i(tag, "QUEUE start")
        while (true) {
            queue.take()?.let {
                try {
                    // A failed insert is logged and skipped, so the loop keeps serving later
                    // records.
                    LogDb.execute { db -> db.logDao.insert(it) }
                } catch (e: Exception) {
                    LoggerFactory.logger().e(tag, "write database failed")
                    e.printStackTrace()
                }
            }
        }
    }

    fun enqueue(log: EventRecord?) {
        if (!shouldLog()) {
            if (LogSwitch.config.debug) {
                LoggerFactory.logger().v(tag, "saveLog :: skipped process ${ProcessInfo.processName}")
            }
            return
        }
        if (LogSwitch.config.debug) {
            LoggerFactory.logger().v(tag, "saveLog :: saved in process ${ProcessInfo.processName}")
        }
        log?.let { queue.offer(it) }
    }

    private inline fun shouldLog(): Boolean {
        return LogSwitch.enabled &&
                LogSwitch.config.writeToDb &&
                (ProcessInfo.isMainProcess || LogSwitch.config.enableDbForMultiProcess)
    }
}
