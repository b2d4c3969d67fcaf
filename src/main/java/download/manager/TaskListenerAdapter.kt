/*
 * Keeps a running byte count for each task and for each of its blocks, and passes the engine's
 * callbacks on to open hooks. Start, restart and breakpoint callbacks set the task's count, and
 * fetchStart sets a block's count from its saved offset. Each fetchProgress adds the new bytes to
 * both counts before reporting them. taskEnd drops the task's entries and then calls one end hook
 * chosen by cause. Both maps are shared by every task this adapter listens to, so their keys carry
 * the task id.
 */
package download.manager

import com.liulishuo.okdownload.DownloadListener
import com.liulishuo.okdownload.DownloadTask
import com.liulishuo.okdownload.core.breakpoint.BreakpointInfo
import com.liulishuo.okdownload.core.cause.EndCause
import com.liulishuo.okdownload.core.cause.ResumeFailedCause
import java.util.concurrent.ConcurrentHashMap

/**
 * Turns the download engine's callbacks into task-level ones: started, connected, block start and
 * progress (with running offsets), resume or restore failure, and one end callback per outcome
 * (completed, cancelled, error, or a warning for the other end causes). Every callback is a no-op
 * here; subclasses override what they need.
 */
abstract class TaskListenerAdapter : DownloadListener {
    /** Bytes fetched so far, by task id. */
    private val taskOffsets = ConcurrentHashMap<Int, Long>()

    /** Bytes fetched so far, by task id and block index. */
    private val blockOffsets = ConcurrentHashMap<String, Long>()

    /**
     * Runs after the task's byte count has been set back to zero.
     */
    open fun onStarted(task: DownloadTask) {}

    /**
     * Called on each block's connectEnd, so a task split into blocks gets it more than once.
     * blockCount is 0 while the task has no breakpoint info, and the third argument carries the
     * response code that connectEnd received.
     */
    open fun onConnected(
        task: DownloadTask,
        blockCount: Int,
        responseContentLength: Int,
        responseHeaderFields: MutableMap<String?, MutableList<String?>?>
    ) {}

    open fun onBlockStart(task: DownloadTask, blockIndex: Int, contentLength: Long) {}

    open fun onBlockProgress(task: DownloadTask, blockIndex: Int, currentOffset: Long, totalLength: Long) {}

    /**
     * currentOffset includes bytes restored from a breakpoint. For example, a saved 400 bytes
     * followed by a 100-byte chunk reports 500. totalLength is -1 when there is no breakpoint
     * info.
     */
    open fun onProgress(task: DownloadTask, currentOffset: Long, totalLength: Long) {}

    open fun onResumeFailed(task: DownloadTask, cause: ResumeFailedCause) {}

    /** The engine starts over instead of resuming; reported as a resume failure too. */
    open fun onRestoreFailed(task: DownloadTask, info: BreakpointInfo, cause: ResumeFailedCause) {
        // An override that does not call super no longer reaches onResumeFailed.
        onResumeFailed(task, cause)
    }

    open fun onCompleted(task: DownloadTask) {}

    open fun onCancelled(task: DownloadTask) {}

    open fun onError(task: DownloadTask, e: Exception) {}

    /**
     * Receives every end cause other than completed, cancelled and error.
     */
    open fun onWarning(task: DownloadTask, cause: EndCause) {}

    final override fun taskStart(task: DownloadTask) {
        taskOffsets[task.id] = 0L
        onStarted(task)
    }

    /**
     * The two trial-connect callbacks stay open and empty, so subclasses may take them over.
     */
    override fun connectTrialStart(task: DownloadTask, requestHeaderFields: MutableMap<String, MutableList<String>>) {}

    override fun connectTrialEnd(task: DownloadTask, responseCode: Int, responseHeaderFields: MutableMap<String, MutableList<String>>) {}

    final override fun downloadFromBeginning(task: DownloadTask, info: BreakpointInfo, cause: ResumeFailedCause) {
        taskOffsets[task.id] = 0L
        onRestoreFailed(task, info, cause)
    }

    /**
     * Progress continues from the saved total, and no hook fires here.
     */
    final override fun downloadFromBreakpoint(task: DownloadTask, info: BreakpointInfo) {
        taskOffsets[task.id] = info.totalOffset
    }

    override fun connectStart(task: DownloadTask, blockIndex: Int, requestHeaderFields: MutableMap<String, MutableList<String>>) {}

    /**
     * The cast only loosens the nullability of the map's types. The same map object is passed on.
     */
    @Suppress("UNCHECKED_CAST")
    final override fun connectEnd(
        task: DownloadTask,
        blockIndex: Int,
        responseCode: Int,
        responseHeaderFields: MutableMap<String, MutableList<String>>
    ) {
        onConnected(
            task,
            task.info?.blockCount ?: 0,
            responseCode,
            responseHeaderFields as MutableMap<String?, MutableList<String?>?>
        )
    }

    final override fun fetchStart(task: DownloadTask, blockIndex: Int, contentLength: Long) {
        // A resumed block starts counting from its saved offset, or from 0 when the block is
        // unknown.
        blockOffsets[blockKey(task, blockIndex)] = task.info?.getBlock(blockIndex)?.currentOffset ?: 0L
        onBlockStart(task, blockIndex, contentLength)
    }

    final override fun fetchProgress(task: DownloadTask, blockIndex: Int, increaseBytes: Long) {
        // A block or task with no entry yet counts from 0. For example, block 1 of task 7 at 300
        // plus 50 new bytes stores 350 under "7:1".
        val blockOffset = (blockOffsets[blockKey(task, blockIndex)] ?: 0L) + increaseBytes
        blockOffsets[blockKey(task, blockIndex)] = blockOffset
        val taskOffset = (taskOffsets[task.id] ?: 0L) + increaseBytes
        taskOffsets[task.id] = taskOffset
        val info = task.info
        // Both lengths are -1 when the task or the block has no breakpoint info.
        onBlockProgress(task, blockIndex, blockOffset, info?.getBlock(blockIndex)?.contentLength ?: -1L)
        onProgress(task, taskOffset, info?.totalLength ?: -1L)
    }

    override fun fetchEnd(task: DownloadTask, blockIndex: Int, contentLength: Long) {}

    final override fun taskEnd(task: DownloadTask, cause: EndCause, realCause: Exception?) {
        // The entries are removed before the end hook runs, so nothing is left behind whatever the
        // hook does.
        taskOffsets.remove(task.id)
        // The colon stops task 1 from clearing task 12's keys, such as "12:0".
        blockOffsets.keys.removeAll { it.startsWith("${task.id}:") }
        when (cause) {
            EndCause.COMPLETED -> onCompleted(task)
            EndCause.CANCELED -> onCancelled(task)
            // A null real cause becomes an exception named after the end cause, so onError always
            // receives one.
            EndCause.ERROR -> onError(task, realCause ?: Exception(cause.name))
            else -> onWarning(task, cause)
        }
    }

    /**
     * For example, task 7, block 2 gives "7:2".
     */
    private fun blockKey(task: DownloadTask, blockIndex: Int) = "${task.id}:$blockIndex"
}
