/*
 * Declares message operations for one chat target: paged message observation, read marking,
 * recall, delete, report, mute and remark queries, message detail, room entry and pending order
 * checks.
 */
package message.detail.repo

import app.chat.bean.MemberLiveStatus
import com.cynovo.jalralio.feature.message.base.bean.MessageUIBean
import androidx.paging.PagingData as J_2
import kotlinx.coroutines.CoroutineScope as M_2
import kotlinx.coroutines.flow.Flow as f_2

interface MessageRepo {
    /**
     * Returns a Flow of PagingData through the f_2 and J_2 aliases; the caller passes in its own
     * CoroutineScope, and the call itself does not suspend.
     */
    fun observeMessages (
        targetId: String,
        targetRole: Boolean,
        pageSize: Int,
        scope: M_2
    ): f_2<J_2<MessageUIBean>>
    
    suspend fun markRead (
        targetId: String,
        sessionId: String
    )
    
    suspend fun recallMessage (
        targetId: String,
        messageId: String
    )
    
    suspend fun deleteMessage (
        messageId: Int
    )
    
    suspend fun reportMessage (
        messageId: String,
        reason: String
    )
    
    suspend fun isMuted (targetId: String): Boolean
    
    suspend fun updateRemark (
        targetId: String,
        remark: String
    ): Boolean
    
    suspend fun getMessageDetail(msgId: String): MemberLiveStatus?
    
    suspend fun requestEnterRoom(targetId: String, sessionId: Int)
    
    suspend fun hasPendingOrder(targetId: Int): Boolean
}
