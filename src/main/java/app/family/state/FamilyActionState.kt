/*
 * Models the states of a family action: loading, failed with a message, or done.
 */
package app.family.state

sealed class FamilyActionState {
    data object ActionLoadingState : FamilyActionState()

    class ActionErrorState(val message: String) : FamilyActionState()

    class ActionDoneState : FamilyActionState()
}
