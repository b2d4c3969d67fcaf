package task.await

import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.gms.tasks.Task
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Awaits the completion of the [Task] without blocking a thread.
 *
 * This suspend function is cancellable.
 */
suspend fun <T> Task<T>.await(): T {
    // No token is passed, so cancelling the coroutine leaves the Task itself running.
    return awaitCancellable(null)
}

/**
 * Awaits the completion of the [Task] without blocking a thread.
 *
 * This suspend function is cancellable.
 * If the [Task] is canceled before completion, the awaiting continuation is cancelled too. If
 * the awaiting coroutine is cancelled, the given [CancellationTokenSource] is cancelled.
 *
 * @param cancellationToken an optional [CancellationTokenSource] to cancel when the coroutine
 * is cancelled.
 */
suspend fun <T> Task<T>.awaitCancellable(cancellationToken: CancellationTokenSource?): T {
    // A task that is already complete returns or throws without suspending. Its exception is
    // checked before its cancelled state.
    if (isComplete) {
        val e = exception
        return if (e != null) {
            throw e
        } else if (isCanceled) {
            throw CancellationException("Task $this was cancelled normally.")
        } else {
            result
        }
    }

    return suspendCancellableCoroutine { cont ->
        addOnCompleteListener(DirectExecutor, {
            val e = it.exception
            if (e == null) {
                if (it.isCanceled) {
                    // A Task cancelled without an exception cancels the coroutine, so the awaiting
                    // code sees a CancellationException.
                    cont.cancel()
                } else {
                    cont.resume(it.result)
                }
            } else {
                cont.resumeWithException(e)
            }
        })
        // Coroutine cancellation reaches the Task only when a token is supplied.
        cancellationToken?.let { ct ->
            cont.invokeOnCancellation { ct.cancel() }
        }
    }
}
