package sync

/**
 * A mutual exclusion synchronization primitive that is specialized for coroutines.
 **/
interface Mutex {
    /** Returns true if the mutex is locked. */
    val isLocked: Boolean

    /**
     * Suspends the calling coroutine instead of blocking its thread while held.
     */
    suspend fun lock(owner: Any? = null)

    fun unlock(owner: Any? = null)

}
