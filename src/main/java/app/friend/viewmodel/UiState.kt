/*
 * Idle, loading, success with a target id, or error message states.
 */
package app.friend.viewmodel

sealed class UiState {
    object Idle : UiState()
    object Loading : UiState()
    data class Success(val targetId: String) : UiState()
    data class Error(val message: String) : UiState()
}
