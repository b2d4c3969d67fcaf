/*
 * Invite list state: either loading, or loaded with its entries.
 */
package member.model

sealed class InviteListState {
    data object Loading : InviteListState()
    data class Success(val data: List<MyInviteBean>) : InviteListState()
}
