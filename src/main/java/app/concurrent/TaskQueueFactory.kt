package app.concurrent

import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import com.obrovan.base.util.concurrent.QueueScheduler
import java.util.ArrayDeque

/** The pause between two tasks of a queue. */
enum class QueueFrequency(val intervalMillis: Long) {
    ZERO(0L)
}

/**
 * Runs posted tasks one at a time, in order, on its scheduler's thread, [frequency] apart. It holds at most
 * [capacity] waiting tasks; a task posted to a full queue is dropped. Tasks posted before [start] wait for it.
 */
class TaskQueue(
    private val capacity: Int,
    scheduler: QueueScheduler,
    private val frequency: QueueFrequency
) {
    private val handler: Handler = when (scheduler) {
        QueueScheduler.UI -> Handler(Looper.getMainLooper())
        QueueScheduler.BACKGROUND -> Handler(HandlerThread("TaskQueue").apply { start() }.looper)
    }
    private val tasks = ArrayDeque<() -> Unit>()
    private var started = false
    private var running = false

    @Synchronized
    fun start() {
        started = true
        scheduleNext()
    }

    @Synchronized
    fun post(task: () -> Unit) {
        if (tasks.size >= capacity) return
        tasks.addLast(task)
        scheduleNext()
    }

    @Synchronized
    private fun scheduleNext() {
        if (!started || running || tasks.isEmpty()) return
        val task = tasks.removeFirst()
        running = true
        handler.post {
            try {
                task()
            } finally {
                synchronized(this) { running = false }
                handler.postDelayed({ scheduleNext() }, frequency.intervalMillis)
            }
        }
    }
}

object TaskQueueFactory {
    @JvmStatic
    fun create(capacity: Int, scheduler: QueueScheduler, frequency: QueueFrequency): TaskQueue =
        TaskQueue(capacity, scheduler, frequency)
}
