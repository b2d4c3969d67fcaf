package member.model

sealed class ActionState {
    object IdleState: ActionState()
    object EmptyState: ActionState()
    /**
     * data is a nullable Boolean, so consumers must treat null apart from false.
     */
    data class Success(val data: Boolean?) : ActionState()
    data class Error(val msg: String?) : ActionState()
}
