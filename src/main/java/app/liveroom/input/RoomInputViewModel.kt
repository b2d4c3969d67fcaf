/*
 * Serves the live-room input bar: it turns repository calls into flows that the UI collects for
 * gift buttons, gag countdowns, gag messages, flirt-avatar updates and send results. The init
 * block starts two collectors that watch control messages for the life of the ViewModel, while the
 * public fetch and send methods each start a one-shot coroutine on the IO dispatcher.
 * `fetchLiveGames` writes the game state that `fetchInputButtons` reads, so calling it first lets
 * the button request include the games entry.
 */
package app.liveroom.input

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.base.EventBusUtil
import app.inputbutton.InputButtonData
import app.liveroom.repo2.ControlMsgRepo
import com.obrovan.core.common.bean.ExtBean
import com.obrovan.core.liveroom.event.EvenUpdateGiftList
import com.obrovan.core.liveroom.repo.bean.LiveRoomGagMsg
import com.obrovan.core.liveroom.repo.bean.UpdateFlirtAvatar
import com.jalralio.feature.foundation.event.EvenSendFlirtGift
import com.jalralio.feature.live.room.input.bean.SingleGift
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import live.game.state.LiveGameState
import room.input.repo.RoomInputRepo
import text.isNullOrEmpty

class RoomInputViewModel(
    private val inputRepo: RoomInputRepo,
    private val controlMsgRepo: ControlMsgRepo,
) : ViewModel() {
    private val tag: String = RoomInputViewModel::class.java.simpleName
    /**
     * Holds null until the first `fetchInputButtons` result arrives; as a StateFlow it replays the
     * latest list to new collectors.
     */
    private val _giftList = MutableStateFlow<List<InputButtonData>?>(null)
    /**
     * These shared flows have no replay, so a value emitted while nothing is collecting is dropped
     * rather than kept for a later collector.
     */
    private val _sendMsgResult = MutableSharedFlow<Boolean>()
    private val _gagTimestamp = MutableSharedFlow<Long>()
    private val _gagMessage = MutableSharedFlow<String>()
    /**
     * Replaced only by `fetchLiveGames`; `fetchInputButtons` reads it to decide the `showMore`
     * flag.
     */
    private val _inputButtonsState = MutableStateFlow<LiveGameState>(LiveGameState.LiveGameInitState)
    private val giftSentResult = MutableSharedFlow<Boolean>()
    private val flirtGiftEvent = MutableSharedFlow<EvenSendFlirtGift>()
    private val _avatarUrl = MutableSharedFlow<String>()

    init {
        viewModelScope.launch {
            launch {
                // `combine` re-runs the block whenever either flow emits, pairing the newest
                // control message with the newest room value, so a room update re-checks the last
                // gag message too.
                combine(inputRepo.observeControlMsg(), inputRepo.observeRoom()) { msg, member ->
                    msg to member
                }.collect { (msg, member) ->
                    if (msg is LiveRoomGagMsg) {
                        val selfId = member?.member?.id
                        // A gag is applied only when the current member's id is known and equals
                        // the message's `cupidId`.
                        if (isNullOrEmpty(selfId)) {
                            return@collect
                        }
                        if (selfId != msg.cupidId) {
                            return@collect
                        }
                        val now = System.currentTimeMillis()
                        // The gag end is treated as seconds: with gagDuration 2000 and now
                        // 1_940_000 ms, 60_000 ms of remaining countdown is emitted; an end
                        // already passed emits nothing.
                        if (msg.gagDuration * 1000 > now) {
                            _gagTimestamp.emit(msg.gagDuration * 1000 - now)
                        }
                        msg.content?.let {
                            _gagMessage.emit(it)
                        }
                    }
                }
            }
            launch {
                controlMsgRepo.observeControlMsg().collect { msg ->
                    if (msg is UpdateFlirtAvatar) {
                        // A null avatar is sent as an empty string, so collectors always receive a
                        // value.
                        _avatarUrl.emit(msg.avatar.orEmpty())
                    }
                }
            }
        }
    }

    /**
     * 消息是否发送成功，比如是否禁言
     */
    val sendMsgResult: Flow<Boolean>
        get() = _sendMsgResult
    val currentGift: SingleGift?
        get() = inputRepo.observeSingleGift().value
    val gagMessage: Flow<String>
        get() = _gagMessage
    val avatarUrl: SharedFlow<String>
        get() = _avatarUrl
    val gagTimestamp: Flow<Long>
        get() = _gagTimestamp
    val giftList: Flow<List<InputButtonData>?>
        get() = _giftList
    val inputButtonsState: StateFlow<LiveGameState>
        get() = _inputButtonsState.asStateFlow()
    val giftSent: Flow<Boolean>
        get() = giftSentResult

    fun sendMsg(msg: String?) {
        if (isNullOrEmpty(msg)) return

        viewModelScope.launch(Dispatchers.IO) {
            // Emits true when the repository reports the text as gagged and false otherwise.
            if (inputRepo.isGagged(msg.orEmpty())) {
                // 禁言提示
                _sendMsgResult.emit(true)
                return@launch
            }
            _sendMsgResult.emit(false)
        }
    }

    fun sendSingleGift(
        targetId: String,
        details: ExtBean? = null,
        goldPrice: Int = 0,
        isFlirt: Boolean = false,
        from: String? = null
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            val result = inputRepo.sendGiftToUsers(
                arrayListOf(targetId), details ?: ExtBean(), goldPrice, from,
            )
            // Non-flirt gifts report every result; flirt gifts report only success, through
            // `flirtGiftEvent`, carrying the price and target.
            if (!isFlirt) giftSentResult.emit(result)
            // 调情礼物发送结果
            if (isFlirt && result) {
                flirtGiftEvent.emit(EvenSendFlirtGift(goldPrice, targetId))
            }
        }
    }

    fun fetchGagTimestamp(amId: Long, cupidId: Long, roomId: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            val now = System.currentTimeMillis()
            // A null live time becomes 0, which is never later than now, so no countdown is
            // emitted.
            val timestamp = (inputRepo.getLiveTime(amId, cupidId, roomId) ?: 0L) * 1000
            if (timestamp > now) {
                _gagTimestamp.emit(timestamp - now)
            }
        }
    }

    fun fetchFreeGift(
        amId: Long, cupidId: Long, streamSource: Int, freeGiftId: String, time: Long
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            // Waits `time` milliseconds before claiming the free gift.
            delay(time)
            val result = inputRepo.getFreeGift(amId, cupidId, streamSource, freeGiftId)
            LiveInputLogs.logger.i(tag, "result = $result")
            if (result) {
                // On success, an event-bus post tells subscribers to reload the gift list instead
                // of updating `_giftList` here.
                EventBusUtil.post(EvenUpdateGiftList())
            }
        }
    }

    fun fetchInputButtons(
        amId: Long,
        cupidId: Long,
        streamSource: Int,
        showRegal: Int = 0,
        initFortune: Boolean = false,
        initFollow: Boolean = false
    ) {
        // Read on the caller's thread before launching, so this uses whatever game state is
        // present at call time.
        val hasGames =
            (_inputButtonsState.value as? LiveGameState.LiveGameListState)?.hasGames() == true

        viewModelScope.launch(Dispatchers.IO) {
            _giftList.emit(
                inputRepo.getInputButtons(
                    amId, cupidId, streamSource,
                    scene = showRegal,
                    isOwner = initFortune,
                    isGuest = initFollow,
                    showMore = hasGames
                )
            )
        }
    }


    fun fetchLiveGames(amId: Long, cupidId: Long, streamSource: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            // Emits the repository's game state as returned, replacing the initial state.
            _inputButtonsState.emit(inputRepo.getLiveGames(amId, cupidId, streamSource))
        }
    }
}
