/*
 * Sealed set of action states: idle, empty, a nullable boolean result, or an error message.
 */
package member.model

sealed class ActionState {
    object IdleState: ActionState()
    object EmptyState: ActionState()
    data class BoolResultState(val data: Boolean?) : ActionState()
    data class ErrorState(val message: String?) : ActionState()
}
