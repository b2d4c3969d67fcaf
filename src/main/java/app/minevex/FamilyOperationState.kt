/*
 * Result of a family operation: success without data, or failure with a message.
 */
package app.minevex

sealed class FamilyOperationState {
    class FamilyOperationSuccess() : FamilyOperationState()
    class FamilyOperationError(val message: String) : FamilyOperationState()
}
