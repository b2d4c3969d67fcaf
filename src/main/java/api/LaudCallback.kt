package api

/** A like request's callback in the interface form the comment rows use, with an error hook. */
interface LaudCallback<T> : ActionCallback<T> {
    fun onError() {}
}
