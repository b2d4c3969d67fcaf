/*
 * Creates a value on first request and returns that same value afterwards, counting cache hits and
 * successful creations.
 */
package app.util2

class LazyValue<T : Any>(private val fallbackValue: T) {
    @Volatile
    var hits: Int = 0
        private set

    @Volatile
    var creations: Int = 0
        private set

    private val lock: Any = Any()

    private var value: T? = null

    val fallback: T
        get() = fallbackValue

    fun getOrCreate(creator: LazyValue<T>.() -> T?): T {
        var current = this@LazyValue.value
        if (current != null) {
            hits++
            return current
        } else {
            // The value is checked again under the lock, so two threads that miss at the same time
            // run creator only once. A null result is stored as null, so this call returns the
            // fallback and the next call runs creator again.
            synchronized(lock) {
                current = this.value
                if (current == null) {
                    val created = creator()
                    if (created != null) {
                        creations++
                    }

                    value = created
                    return created ?: this.fallbackValue
                } else {
                    hits++
                    return current!!
                }
            }
        }
    }

    /**
     * After clear, the next getOrCreate runs creator again; the counters are kept.
     */
    fun clear() {
        synchronized(lock) {
            this.value = null
        }
    }

    companion object
}
