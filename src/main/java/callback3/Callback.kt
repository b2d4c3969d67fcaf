/*
 * Reports a result of type T; only onFailed must be implemented.
 */
package callback3

/**
 * 通用Callback接口
 */
interface Callback<T> {

    fun onSuccess(result: T?) {}

    fun onFailed(code: Int)

    fun onException(throwable: Throwable) {}
}
