/*
 * Turns a stream of gift-sending events into at most two gift effects on screen, merging repeats
 * of the same gift that arrive within five seconds. The init collector updates effectQueue and
 * then calls updateDisplayedEffects. That call publishes the head of the queue and stamps the
 * start time of each entry it shows. startCleanupIfNeeded runs a loop once a second that drops
 * entries shown for four seconds or more.
 */
package live.sideeffects

import android.os.SystemClock
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import gift.SendGiftState
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import live.sideeffect.data.SideEffectRepo

class LiveSideEffectsViewModel constructor(
    val repo: SideEffectRepo
) : ViewModel() {

    private val tag = LiveSideEffectsViewModel::class.java.simpleName

    private val effectsState = MutableStateFlow<List<SendGiftState>>(emptyList())

    /**
     * 当前展示的特效（最多两个）
     */
    val displayedEffects: Flow<List<SendGiftState>>
        get() = effectsState

    /**
     * 首次点击赠送礼物的特效到隐藏这个时间段内，所有的特效都重新计算
     * 目的：将一系列数量不一样，且不同时间的同一特效合成一个最终的特效
     */
    private val effectQueue = mutableListOf<SendGiftState>()

    private var cleanupJob: Job? = null

    /**
     * 监控送礼信息
     */
    init {
        viewModelScope.launch {
            repo.loadSideEffects().collect { newState ->
                when (newState) {
                    is SendGiftState.SendGift -> {
                        // Finds the latest queued entry with the same content whose sort time is
                        // under 5000 ms before the event's data timestamp: an entry at 10000
                        // matches an event at 14999 but not one at 15000.
                        val existEffect = effectQueue.toMutableList().lastOrNull {
                            it.contentHash() == newState.contentHash() &&
                                    newState.data.timestamp - it.sortTime() < 5 * 1000
                        }
                        // 送一个特效，且特效仍然处于展示状态 -> 更新数量
                        // 不存在 -> 新的特效
                        if (existEffect != null && existEffect is SendGiftState.SendGift) {
                            // Counts add up, so an entry holding 3 merged with an event of 2
                            // becomes 5.
                            val newCount = existEffect.data.count + newState.data.count
                            sideEffectsFlag.d(
                                tag,
                                "observeSideEffects :: newState count = $newCount existEffect.data.count = ${existEffect.data.count}  state.data.count = ${newState.data.count}"
                            )
                            // Takes the event's lucky-gold fields and sort time, so the next merge
                            // window is measured from this event.
                            val newStateData = existEffect.data.copy(
                                count = newCount,
                                luckyGoldAdd = newState.data.luckyGoldAdd,
                                luckyGoldBgType = newState.data.luckyGoldBgType,
                                timestamp = newState.sortTime()
                            )
                            val updateState = SendGiftState.SendGift(newStateData)
                            val position = effectQueue.indexOf(existEffect)
                            //前两个正在展示，重新开始计时
                            if (position < 2) {
                                // The first two slots are on screen, so their display clock
                                // restarts and the merged effect gets four more seconds.
                                updateState.timestamp = SystemClock.elapsedRealtime()
                            }
                            effectQueue[position] = updateState
                        } else {
                            // With no match the event goes to the end and waits until earlier
                            // entries expire.
                            effectQueue.add(newState)
                        }
                        updateDisplayedEffects()
                        startCleanupIfNeeded()
                    }
                    null -> {}
                }
            }
        }
    }

    /**
     * 开始清理过期的特效
     */
    private fun startCleanupIfNeeded() {
        // Only one cleanup loop runs at a time; a live loop picks up new entries itself.
        if (cleanupJob?.isActive == true) return
        cleanupJob = viewModelScope.launch {
            // Each pass waits a second first, so an entry shown at 10000 ms is dropped on the
            // first tick at or after 14000 ms.
            while (effectQueue.isNotEmpty()) {
                delay(1000)
                val now = SystemClock.elapsedRealtime()
                var changed = false
                val iterator = effectQueue.iterator()
                while (iterator.hasNext()) {
                    val state = iterator.next()
                    // A zero timestamp marks an entry not yet shown, which is never expired.
                    if ((state.timestamp > 0) && (now - state.timestamp >= 4000)) {
                        iterator.remove()
                        changed = true
                    }
                }
                // Republishes only after a removal, letting queued entries move into the two
                // slots.
                if (changed) {
                    updateDisplayedEffects()
                }

                if (effectQueue.isEmpty()) {
                    cleanupJob?.cancel()
                    cleanupJob = null
                }
            }
        }
    }

    /**
     * 更新展示的特效
     */
    private fun updateDisplayedEffects() {
        val displayedList = effectQueue.take(2)
        sideEffectsFlag.d(
            tag,
            "updateDisplayedEffects :: displayedListSize = ${displayedList.size}  sideEffectQueueSize = ${effectQueue.size}"
        )
        effectsState.value = displayedList
        // Stamps each shown entry when it first appears; stamped entries keep their start time.
        displayedList.forEach {
            if (it.timestamp == 0L) {
                it.timestamp = SystemClock.elapsedRealtime()
            }
        }
    }
}
