/*
 * Watches whether the broadcaster is still on camera during a live room and drives a countdown
 * alert for the UI. startCheck follows the room state, and each living state runs
 * startEmptyLiveCheck. That check combines face results from the registered processor with a timer
 * that ticks every 5 seconds. A debounced no-face result starts showAlertAfterDelay, which waits,
 * counts down through alertState, reports the room and emits a final state. A face result or
 * startOver cancels the countdown and hides the alert. rtcConnected, noFaceStartMillis,
 * faceCounterState and alertJob are shared by these coroutines.
 */
package app.living

import android.graphics.Point
import android.graphics.RectF
import android.os.SystemClock
import app.config3.AppRuntime
import app.live.model2.RoomState
import app.media2.ProcessorRegistry
import app.monitor.LiveRoomTracker
import app.processor.ProcessorListener
import app.processor.ProcessorState
import com.obrovan.data.live.bean.LiveRoom
import kotlinx.coroutines.*
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.*
import live.base.LiveBaseFeature
import live.repo.LiveRoomApi
import live.repo.RoomEventListener

class CheckEmptyLiveUseCase(
    private val repo: LiveRoomApi,
    private val reportRepo: RoomEventListener
) {
    private val tag = CheckEmptyLiveUseCase::class.java.simpleName

    // 无人脸状态（显示弹窗）等待时间
    private val alertDelayMillis: Long = 30 * 1000
    /**
     * Number of one-second ticks after the alert appears; the initial alertState value uses the
     * same 180.
     */
    private val countdownSeconds: Int = 180

    private var checkJob: Job? = null
    @Volatile private var rtcConnected = false
    /**
     * Zero means no no-face period is being timed. It is set on the first no-face result and
     * cleared by a face result or startOver.
     */
    @Volatile private var noFaceStartMillis: Long = 0

    /**
     * Holds (elapsedRealtime of the last tick, accumulated milliseconds). It is never reset, so
     * after a reconnect the count continues: 60000 ms from an earlier run becomes 65000 on the
     * next tick.
     */
    private val faceCounterState = MutableStateFlow(
        Pair(SystemClock.elapsedRealtime(), 0L)
    )

    /**
     * Starts hidden. getAlertFlow exposes it as a read-only Flow.
     */
    private val alertState = MutableStateFlow(
        EmptyLivingUiState(false, 180)
    )
    private var alertJob: Job? = null

    /**
     * Any null along the config chain gives false, and then startCheck only logs and returns.
     */
    fun isVideoCheckEnabled(): Boolean {
        val moduleConfig = AppRuntime.instance.store.config.modules
        return moduleConfig?.live?.live_room_config?.empty_broadcast_switch ?: false
    }

    fun getAlertFlow(): Flow<EmptyLivingUiState> = alertState

    /**
     * A full run emits (true,180), then 179 down to 0, so the report comes about 210 s after the
     * call. Cancelling during any delay stops it before the report.
     */
    private suspend fun showAlertAfterDelay() {
        LiveBaseFeature.feature.d(tag, "showAlertAfterDelay :: start delay")
        delay(alertDelayMillis)
        LiveBaseFeature.feature.i(tag, "showAlertAfterDelay :: triggered")
        alertState.emit(EmptyLivingUiState(true, countdownSeconds))

        if (countdownSeconds > 0) {
            for (i in countdownSeconds - 1 downTo 0) {
                delay(1000)
                alertState.emit(EmptyLivingUiState(true, i))
            }
        }

        // 开始上报无人出镜
        val roomInfo: LiveRoom? = repo.roomStateFlow().value
        // Reports only when the room state flow holds a room; tracking runs even when it is null.
        roomInfo?.let {
            LiveBaseFeature.feature.v(tag, "showAlertAfterDelay :: report live room no presenter")
            reportRepo.onSyncTick(it.roomId, it.liveId, it.mode)
        }
        LiveRoomTracker.trackEmptyLiveAlert(roomInfo)
        // Stays visible at 0 with the third flag set, which tells this final state apart from the
        // last countdown tick.
        alertState.emit(EmptyLivingUiState(true, 0, true))
    }

    suspend fun startCheck() {
        if (isVideoCheckEnabled()) {
            LiveBaseFeature.feature.d(tag, "startCheck :: start")
            // coroutineScope keeps startCheck suspended until its collector ends, usually by
            // cancellation from the caller.
            coroutineScope {
                launch(Dispatchers.Default) {
                    // 监听 RTC 连接状态
                    delay(2 * 1000)
                    // rtcConnected is set before the check starts, so the timer reads the new
                    // value. Any new state cancels the running check, and a non-living state also
                    // stops the timer loop.
                    repo.observeParticipants().collectLatest { state ->
                        LiveBaseFeature.feature.v(tag, "startCheck :: observeRtcCheckState, state = $state")
                        rtcConnected = state is RoomState.RoomStateLiving
                        if (state is RoomState.RoomStateLiving) {
                            // This call suspends inside collectLatest until a later room state
                            // cancels it.
                            startEmptyLiveCheck()
                        }
                    }
                }
            }
        } else {
            LiveBaseFeature.feature.w(tag, "startCheck :: isVideoCheckSettingOpen = false, skipped")
        }
    }

    private suspend fun startEmptyLiveCheck() {
        // 1、监听人脸识别（分析器 + 防抖动）与计时器
        // 2、监听到人脸后，重置当前状态
        // 3、计时器：RTC连接之后持续累加
        // 4、判定无人脸已超时，上报无人脸，显示弹窗，倒计时
        checkJob?.cancel()
        // The scope waits for both the timer and the analyzer, so this call returns only when
        // cancelled or when both finish.
        coroutineScope {
            // 启动计时器
            launch {
                // The timer runs only if the RTC was already connected at launch.
                if (rtcConnected) {
                    delay(5 * 1000)
                    while (true) {
                        faceCounterState.emit(
                            Pair(
                                SystemClock.elapsedRealtime(),
                                faceCounterState.value.second + 5 * 1000
                            )
                        )
                        if (rtcConnected) {
                            delay(5 * 1000)
                        } else {
                            break
                        }
                    }
                }
            }

            // 启动分析器
            checkJob = launch {
                // Emits (elapsedRealtime, whether at least one face is present) from processor
                // callbacks.
                val faceDetectFlow = callbackFlow<Pair<Long, Boolean>> {
                    var processorListener: ProcessorListener? = null
                    ProcessorRegistry.processor?.also {
                        LiveBaseFeature.feature.i(tag, "startEmptyLiveCheck :: start")
                        val listener = object : ProcessorListener {
                            private var lastFrameMillis: Long = SystemClock.elapsedRealtime()
                            override fun onResolutionChanged(
                                resolution: Point, degree: Int, faceRect: RectF,
                                oldFaceCount: Int, newFaceCount: Int
                            ) {
                                // Sends only when the face count changes or more than 1 s has
                                // passed since the last send, so a steady face count gives about
                                // one event per second while callbacks keep arriving.
                                if (oldFaceCount != newFaceCount || SystemClock.elapsedRealtime() - lastFrameMillis > 1 * 1000) {
                                    lastFrameMillis = SystemClock.elapsedRealtime()
                                    trySend(Pair(SystemClock.elapsedRealtime(), newFaceCount > 0))
                                }
                            }

                            override fun onStateChanged(state: ProcessorState) {
                                // Any processor state change ends the flow, which ends collection
                                // and checkJob.
                                cancel()
                            }
                        }
                        processorListener = listener
                        it.setListener(listener)
                    } ?: run {
                        LiveBaseFeature.feature.e(tag, "startEmptyLiveCheck :: processor is null, skipped")
                        // With no processor the flow ends at once, and only the timer keeps
                        // running.
                        cancel()
                    }

                    // Keeps the flow open until it is cancelled, then detaches the listener from
                    // whichever processor is registered at that time.
                    awaitClose {
                        LiveBaseFeature.feature.d(tag, "startEmptyLiveCheck :: stopped")
                        processorListener?.let {
                            ProcessorRegistry.processor?.removeListener(it)
                        }
                    }
                }
                    .combine(faceCounterState) { faceEvent: Pair<Long, Boolean>, counterEvent: Pair<Long, Long> ->
                        // 等待超过 5s 无人脸
                        if (counterEvent.first - faceEvent.first > 5 * 1000) {
                            // combine uses the latest value of each side. Example: last face event
                            // at t=10000 and a tick at t=16000 gives a gap of 6000 > 5000, so the
                            // result counts as no face even if that event reported one.
                            Pair(false, counterEvent.second)
                        } else {
                            Pair(faceEvent.second, counterEvent.second)
                        }
                    }
                    // 防抖 500ms
                    .debounce(500)
                faceDetectFlow.collect {
                    LiveBaseFeature.feature.v(tag, "startEmptyLiveCheck :: checking : hashFace = ${it.first}, timeCounter = ${it.second / 1000}s")
                    if (!it.first) {
                        // 首次观察到无人脸
                        if (noFaceStartMillis == 0L) {
                            LiveBaseFeature.feature.w(tag, "startEmptyLiveCheck :: ts = ${it.second / 1000}s observe, start no face counter")
                            noFaceStartMillis = SystemClock.elapsedRealtime()
                        }
                        // 弹窗任务未在运行时启动
                        if (alertJob?.isActive != true) {
                            alertJob?.cancel()
                            // Launched as a child of checkJob, so cancelling the check also
                            // cancels the countdown.
                            alertJob = launch(Dispatchers.Default) {
                                showAlertAfterDelay()
                            }
                        }
                    } else {
                        // 检测到人脸，重置状态
                        noFaceStartMillis = 0L
                        // Waiting for the countdown to finish keeps a late tick from overwriting
                        // the hidden state. The hidden state is emitted on every face result, even
                        // when no alert was shown.
                        alertJob?.cancelAndJoin()
                        alertState.emit(EmptyLivingUiState(false, 0))
                        alertJob = null
                    }
                }
            }
        }
    }

    /**
     * Resets the alert without stopping the check. alertJob stays set but inactive, so the next
     * no-face result starts a new countdown.
     */
    suspend fun startOver() {
        LiveBaseFeature.feature.v(tag, "startOver ::")
        noFaceStartMillis = 0L
        // The countdown stops before the reset, so no tick of it can follow the reset.
        alertJob?.cancelAndJoin()
        alertState.emit(EmptyLivingUiState(false, 0))
    }
}
