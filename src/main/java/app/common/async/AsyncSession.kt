package app.common.async

import com.google.common.util.concurrent.ListenableFuture

/**
 * Void futures carry no value. Only completion or failure matters to callers.
 */
interface AsyncSession {

    /**
     * Open the session asynchronously.
     */
    fun open(): ListenableFuture<Void>

    /**
     * Close the session asynchronously.
     */
    fun close(): ListenableFuture<Void>
}
