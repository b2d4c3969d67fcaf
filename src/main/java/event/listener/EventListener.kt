/*
 * Functional interface that receives event data of type T and can be written as a lambda.
 */
package event.listener

fun interface EventListener<T> {

    // 接受事件消息
    fun onEvent(data: T): Unit
}
