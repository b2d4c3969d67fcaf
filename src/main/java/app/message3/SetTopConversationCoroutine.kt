/*
 * Stores the pin rank returned by the server on the local conversation row for chatId. Unit marks
 * a completed update.
 */
package app.message3

import network.ApiResponse
import app.db.perf.AppDatabaseProvider
import com.obrovan.data.message.bean.response.TopConversationResponse

// Yields null when the database or its dao is unavailable.
internal suspend fun setTopConversationCoroutine(chatId: String, response: ApiResponse<TopConversationResponse>): Unit? {
    val conversationDb = AppDatabaseProvider.getDatabase() ?: return null
    val conversationDao = conversationDb.msgDao() ?: return null
    // If the response has no data or no rank, 0 is written.
    conversationDao.updateStatus(chatId,response.data?.rank ?: 0)
    return Unit
}
