package task.await

import java.util.concurrent.Executor

/**
 * An [Executor] that executes tasks directly.
 */
object DirectExecutor : Executor {
    /**
     * Runs the task on the calling thread. Listeners registered with this executor run on
     * whichever thread completes the Task.
     */
    override fun execute(r: Runnable) {
        r.run()
    }
}
