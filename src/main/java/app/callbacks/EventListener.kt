/*
 * Receives named events with string parameters; the default onEvent does nothing.
 */
package app.callbacks

/**
 * 事件监听器
 */
interface EventListener {

    fun onEvent(event: String, params: Map<String, String>) {
    }
}
