/*
 * Models a follow screen state: loading, or loaded with rows.
 */
package app.member.message

sealed class FollowUiState {
    data object Loading : FollowUiState()
    data class Success(val data: List<MessageFollowUiBean>) : FollowUiState()
}
