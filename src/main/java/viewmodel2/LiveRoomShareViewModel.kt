/*
 * Holds the state for sharing a live room, a family or a gift request into chat conversations and
 * exposes the results as read-only StateFlows. On creation it loads the conversation list from the
 * message service into shareState. Each action starts an IO coroutine, calls the repository and
 * stores the Boolean result in shareSent or askForStatus. These flows are the only state shared
 * between the methods.
 */
package viewmodel2

import app.message2.MessageManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.room.di.LiveRoomShareFlag.liveRoomShareFlag as logger
import room.share.api.LiveRoomShareRepo
import state.ViewState

class LiveRoomShareViewModel(
    private val repo: LiveRoomShareRepo
) : ViewModel() {
    private val TAG: String = LiveRoomShareViewModel::class.java.simpleName

    private val shareState = MutableStateFlow<ViewState>(ViewState.Loading)
    val getShareState get() : StateFlow<ViewState> = shareState

    fun getRepository() = repo

    /**
     * Four methods write this flag, so it holds whichever repository call finished last. StateFlow
     * skips equal values, so two successive true results give collectors only one emission.
     */
    private val shareSent = MutableStateFlow(false)
    val getShareSent: StateFlow<Boolean> get() = shareSent

    private val askForStatus = MutableStateFlow(false)
    val getAskForStatus : StateFlow<Boolean> get() = askForStatus

    init {
        viewModelScope.launch(Dispatchers.IO) {
            // Returning here, or on a null stream below, leaves shareState at Loading for good.
            val messageService = MessageManager.messageService ?: return@launch
            val conversationTypes = listOf("ctnormal", "ctgroup", "ctmatchmakergroup")
            val chatStreams = messageService.fetchMessages(conversationTypes) ?: return@launch
            chatStreams
                .flowOn(Dispatchers.IO)
                .onEach {
                    // Each batch replaces the previous Success. An exception here or upstream is
                    // logged by catch and ends the collection, so the last value stays in place.
                    shareState.value = ViewState.Success(it)
                }
                .catch { cause: Throwable ->
                    logger.e(TAG, "getShareMemberList :: error: $cause")
                }
                .launchIn(viewModelScope)
        }


    }

    fun doAskFor(conversationId : String, giftId : Int){
        viewModelScope.launch(Dispatchers.IO){
            logger.d(TAG, "doShare :: conversationId = $conversationId, giftId = $giftId")
            // Holds only the latest request's result, and like shareSent it is never reset.
            askForStatus.value = repo.doAskForGift(conversationId, giftId)
        }
    }

    fun inviteGuard(targetId : String, type : String) {
        viewModelScope.launch(Dispatchers.IO) {
            logger.d(TAG, "inviteGuard :: targetId = $targetId, type = $type")
            shareSent.value = repo.sendInviteGuard(targetId, type)
        }
    }

    fun shareFamily(familyId: Int, targetId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            logger.d(TAG, "shareFamily :: familyId = $familyId, targetId = $targetId")
            shareSent.value = repo.shareFamily(familyId, targetId)
        }
    }


    fun shareLiveRoom(
        roomId: String,
        liveId: String,
        mode: String,
        targetId: String
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            logger.d(TAG, "doShare :: roomId = $roomId, liveId = $liveId, mode = $mode, targetId = $targetId")
            shareSent.value = repo.doShare(
                roomId,
                liveId,
                mode,
                targetId,
                ""
            )
        }
    }

    /**
     * Differs from shareLiveRoom only in which of the last two doShare arguments carries the id;
     * the other one is passed as an empty string.
     */
    fun shareLiveRoomToGroup(
        roomId: String,
        liveId: String,
        mode: String,
        chatId: String
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            logger.d(TAG, "doShare :: roomId = $roomId, liveId = $liveId, mode = $mode, chatId = $chatId")
            shareSent.value = repo.doShare(
                roomId,
                liveId,
                mode,
                "",
                chatId
            )
        }
    }
}
