package callback

/**
 * Handed to a list's data source with each page request: the source passes it an action, and the list
 * runs that action on the main thread.
 */
fun interface DataCallback<T> {
    fun onResult(action: () -> T)
}
