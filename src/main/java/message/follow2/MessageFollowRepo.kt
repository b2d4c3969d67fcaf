/*
 * Contract for loading the follow list, optionally restarting paging from the beginning.
 */
package message.follow2

import app.member.message.FollowUiState

interface MessageFollowRepo {
    suspend fun loadFollowList(reset: Boolean): FollowUiState
}
