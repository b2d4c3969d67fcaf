/*
 * Tracks wealth-level progress for a live room and turns pushed progress messages into UI progress
 * events. On creation it reads roomId, liveId and mode from the saved state, starts the repo,
 * fetches the current level once with retry 1, and collects two message streams. A
 * WealthLevelProgressMsg is handled at once unless another is still being shown, in which case it
 * is queued. When a message's display delay ends, the oldest queued message is handled next. Level
 * data reaches the UI through levelState and per-message bar updates through progressEvents, and
 * the repo is stopped in onCleared or release.
 */
package app.live.level

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.base.EventBusUtil
import com.obrovan.core.liveroom.event.EventShowWealthLevelLayout
import com.obrovan.core.liveroom.event.EventWealthLevelBubble
import com.obrovan.core.liveroom.repo.bean.WealthLevelProgressMsg
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import fensaria.WealthLevelProgressData
import app.level.progress.LevelEffectRepo
import text.isNullOrEmpty

class LevelProgressViewModel(
    private val mLevelProgressRepo: LevelEffectRepo,
    private val savedStateHandle: SavedStateHandle
) : ViewModel() {

    private val tag = LevelProgressViewModel::class.java.simpleName
    private var roomId: Long? = null
    private var liveId: Long? = null
    private var mode: Int? = null
    /**
     * Stays true from the start of a message's handling until its display delay ends. It is
     * checked and changed under this ViewModel's lock, so the queue-or-handle choice and the
     * hand-off to the next message cannot interleave.
     */
    private var handlingMsg = AtomicBoolean(false)

    // Messages that arrive while another one is being handled wait here
    private val pendingMsgsLazy = lazy {
        CopyOnWriteArrayList<WealthLevelProgressMsg>()
    }
    private val pendingMsgList: CopyOnWriteArrayList<WealthLevelProgressMsg>
        get() = pendingMsgsLazy.value

    private val levelState: MutableStateFlow<WealthLevelProgressData?> = MutableStateFlow(null)
    /**
     * Each event carries the bar progress, the content text ("" when null) and contentDuration in
     * seconds. With no replay or buffer, an event emitted while nobody collects is lost.
     */
    private val progressEvents: MutableSharedFlow<Triple<Int, String, Int>> = MutableSharedFlow()
    private var maxProgress: Int = 50000

    init {
        // Each value is null when the key is absent from the saved state.
        roomId = savedStateHandle.get<Long>("roomId")
        liveId = savedStateHandle.get<Long>("liveId")
        mode = savedStateHandle.get<Int>("mode")
        logger.info(
            tag,
            "init :: roomId = $roomId  liveId = $liveId  mode = $mode"
        )
        // The repo is started before its message streams are collected.
        mLevelProgressRepo.start()
        viewModelScope.launch {
            launch(Dispatchers.IO) {
                mLevelProgressRepo.observeControlMsg().collect {
                    if (it is WealthLevelProgressMsg) {
                        // This takes the same lock as handleWealthLevelProgressMsg, so a message
                        // arriving mid-display is queued rather than handled alongside.
                        synchronized(this@LevelProgressViewModel) {
                            if (handlingMsg.get()) {
                                logger.info(tag, "observeControlMsg :: msg doing")
                                pendingMsgList.add(it)
                            } else {
                                logger.info(tag, "observeControlMsg :: msg do")
                                handleWealthLevelProgressMsg(it)
                            }
                        }
                    }
                }
            }
            launch(Dispatchers.IO) {
                // Only this first fetch passes retry 1; the refetch after a level update uses the
                // default 0.
                fetchWealthLevelProgress(roomId, liveId, mode, 1)
            }
            launch(Dispatchers.IO) {
                mLevelProgressRepo.observeMessageControlMsg().collect {
                    if (it is WealthLevelProgressMsg) {
                        synchronized(this@LevelProgressViewModel) {
                            if (handlingMsg.get()) {
                                logger.info(tag, "observeControlMsg :: msg doing")
                                pendingMsgList.add(it)
                            } else {
                                logger.info(tag, "observeControlMsg :: msg do")
                                handleWealthLevelProgressMsg(it)
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        mLevelProgressRepo.stop()
    }

    /**
     * Returns desc of the current data, or null before the first successful fetch.
     */
    fun getLevelName() = levelState.value?.desc

    /**
     * Returns h5Url of the current data, or null before the first successful fetch.
     */
    fun getLevelDesc() = levelState.value?.h5Url

    fun getProgressEventFlow(): Flow<Triple<Int, String, Int>> = progressEvents

    fun fetchWealthLevelProgress(roomId: Long? = null, liveId: Long? = null, mode: Int? = null, retry: Int = 0) {
        viewModelScope.launch {
            // When the repo returns null, nothing is emitted and neither event is posted.
            mLevelProgressRepo.getWealthLevelProgress(roomId, liveId, mode, retry)?.let { wealthLevel ->
                levelState.emit(wealthLevel)
                EventBusUtil.post(EventShowWealthLevelLayout())
                EventBusUtil.post(
                    EventWealthLevelBubble(
                        !wealthLevel.bubbleImg.isNullOrEmpty(),
                        wealthLevel.bubbleDuration,
                        wealthLevel.bubbleImg,
                        wealthLevel.bubbleText,
                        wealthLevel.h5Url
                    )
                )
            }
        }
    }

    fun getLevelStateFlow(): Flow<WealthLevelProgressData?> = levelState

    fun handleWealthLevelProgressMsg(msg: WealthLevelProgressMsg) {
        synchronized(this){
            handlingMsg.set(true)
            viewModelScope.launch {
                // A level update shows a full bar; otherwise the bar never moves back
                val progress: Int = if (msg.isLevelUpdate) {
                    100
                } else {
                    val currProgress = levelState.value?.progress ?: 0
                    logger.info(tag, "handleWealthLevelProgressMsg :: currProgress = $currProgress")
                    // For example, if the current progress is 40, a message with 30 keeps the bar
                    // at 40, and a message with 70 moves it to 70.
                    if (msg.progress >= currProgress) msg.progress else currProgress
                }
                logger.info(tag, "handleWealthLevelProgressMsg :: contentDuration = ${msg.contentDuration}, progress = $progress")
                progressEvents.emit(Triple(progress, msg.content ?: "", msg.contentDuration))
                // This changes the held object in place without emitting, so levelState collectors
                // are not notified, but getLevelName returns the new desc.
                levelState.value?.apply {
                    this.progress = progress
                    if (!msg.desc.isNullOrEmpty()) {
                        this.desc = msg.desc
                    }
                }
                if (msg.isLevelUpdate) {
                    // contentDuration is in seconds, so 3 gives a 3000 ms wait. The fetch launches
                    // its own coroutine and returns at once, so the 800 ms pause does not wait for
                    // its reply.
                    delay(msg.contentDuration * 1000L)
                    fetchWealthLevelProgress(roomId, liveId, mode)
                    delay(800)
                } else {
                    delay(msg.contentDuration * 1000L)
                }
                // The flag is cleared before dequeuing, and the recursive call sets it again. With
                // an empty queue the flag stays false, so the next arrival is handled directly.
                synchronized(this@LevelProgressViewModel) {
                    handlingMsg.set(false)
                    pendingMsgList.removeFirstOrNull()?.let {
                        handleWealthLevelProgressMsg(it)
                    }
                }
            }
        }
    }

    /**
     * Stops the repo without clearing the ViewModel; onCleared stops it again later.
     */
    fun release() {
        mLevelProgressRepo.stop()
    }
}
