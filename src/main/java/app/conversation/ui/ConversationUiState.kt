/*
 * Screen state: either loading, or success carrying paged conversation rows.
 */
package app.conversation.ui

import androidx.paging.PagingData as J_2

/**
 * UI 状态
 */
sealed class ConversationUiState {
    data object Loading : ConversationUiState()
    data class Success(val data: J_2<ConversationUIBean>) : ConversationUiState()
}
