/*
 * Result states for a toggle action: idle, the new enabled flag, or an error message.
 */
package app.live.model

sealed class ActionResult {
    object Idle : ActionResult()
    class Toggled(val enabled: Boolean) : ActionResult()
    class Error(val message: String) : ActionResult()
}
