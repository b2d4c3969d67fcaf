package api

/** What a like request reports: its start, its end, and the item the server sent back. */
interface ActionCallback<T> {
    fun onStart() {}
    fun onComplete() {}
    fun onSuccess(data: T?) {}
}
