/*
 * Toast states: idle, an error message, or a success text. The two data classes print short Error
 * or Success labels instead of their class names.
 */
package app.result

sealed class ToastResult {
    data class ToastError(val message: String) : ToastResult() {
        override fun toString() = "Error(message=$message)"
    }
    object ToastIdle : ToastResult()
    data class ToastSuccess(val toast: String) : ToastResult() {
        override fun toString() = "Success(toast=$toast)"
    }
}
