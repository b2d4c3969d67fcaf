package download.manager

import com.liulishuo.okdownload.DownloadTask
import com.liulishuo.okdownload.core.download.DownloadCall
import com.liulishuo.okdownload.core.dispatcher.DownloadDispatcher
import java.util.concurrent.CopyOnWriteArraySet

/**
 * The engine's dispatcher (waiting tasks run in priority order), which also tells whether every
 * parallel slot is taken.
 */
class PriorityDownloadDispatcher : DownloadDispatcher() {
    /** How many downloads run at once (the engine's default). */
    val maxParallelCount: Int = 5

    private val tasks = CopyOnWriteArraySet<DownloadTask>()

    override fun enqueue(tasks: Array<out DownloadTask>) {
        this.tasks.addAll(tasks)
        super.enqueue(tasks)
    }

    override fun enqueue(task: DownloadTask) {
        tasks.add(task)
        super.enqueue(task)
    }

    override fun finish(call: DownloadCall) {
        tasks.remove(call.task)
        super.finish(call)
    }

    /** True when as many downloads run as there are parallel slots. */
    fun isBusy(): Boolean = tasks.count { isRunning(it) } >= maxParallelCount
}
