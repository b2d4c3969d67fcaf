/*
 * Payment outcome with no payload (Empty) or an error message.
 */
package app.live.model

sealed class PayResult {
    object Empty : PayResult()
    class Error(val message: String) : PayResult()
}
