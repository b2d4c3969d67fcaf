package app.concurrent

import android.os.Handler
import android.os.Looper
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * [execute] runs work off the main thread on a shared pool; [runDelayed] posts work to the main thread,
 * after [delayMillis] (0: the next turn of the main loop).
 */
object ThreadUtils {
    private val executor: ExecutorService = Executors.newCachedThreadPool()
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    @JvmStatic
    fun execute(task: Runnable) {
        executor.execute(task)
    }

    @JvmStatic
    @JvmOverloads
    fun runDelayed(delayMillis: Long = 0L, block: () -> Unit) {
        mainHandler.postDelayed({ block() }, delayMillis)
    }
}
