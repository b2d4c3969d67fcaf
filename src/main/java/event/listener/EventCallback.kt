/*
 * Single-method functional interface that hands a callback value of type T to a lambda.
 */
package event.listener

fun interface EventCallback<T> {

    // 接受事件回调数据
    fun onEvent(callBackData: T): Unit
}
