/*
 * Drives a live-room sign-in stage and a separate PK countdown, publishing each through read-only
 * StateFlows. At creation it loads a config, and loadLiveSign fetches sign info. It then either
 * shows a finished "00:00" state or starts a CountDownTimer, based on a per-account finish time
 * kept in storage. Timer ticks update remainingSeconds and stageState, and onFinish stores today's
 * finish time. signIn cancels that timer, may post a playback event, then publishes the result.
 * startPkCountdown runs its own coroutine loop into countdownText, independent of the sign timer.
 */
package app.live.stage

import android.os.CountDownTimer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account.AccountManager
import org.greenrobot.eventbus.EventBus as EventHub
import app.live.LiveSignCountDown
import app.live.RankEntranceBean2
import app.live.SignResultBean
import app.liveroom.repo2.UserRepo
import app.model3.ResourceRef
import app.pk.PkStatus
import signmodel.LiveSignInfo
import app.util2.isSameDay
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import live.stage.repo.RoomStageRepo
import storage.StorageManager
import java.util.Date

class LiveStageViewModel constructor(
    private val stageRepo: RoomStageRepo,
    private val userRepo: UserRepo,
) : ViewModel() {
    private var timer: CountDownTimer? = null
    private var timerRunning: Boolean = false
    /**
     * Whole seconds left on the sign timer, written by each tick, by onFinish and by
     * setRemainingSeconds.
     */
    private var remainingSeconds: Long = 0
    private var pkJob: Job? = null
    private val _countdownText = MutableStateFlow<PkStatus>(PkStatus.PkStarted("0")) // 默认初始值
    private val _stageInfo = MutableStateFlow<RankEntranceBean2?>(null) // 默认初始值
    private val _signInfo = MutableStateFlow<LiveSignInfo?>(null) // 默认初始值
    private val _stageRecord = MutableStateFlow<SignResultBean?>(null) // 默认初始值
    private val _stageState = MutableStateFlow(LiveSignCountDown()) // 默认初始值
    val stageState: StateFlow<LiveSignCountDown> = _stageState
    val countdownText: StateFlow<PkStatus> = _countdownText
    val signInfo: StateFlow<LiveSignInfo?> = _signInfo
    val stageRecord: StateFlow<SignResultBean?> = _stageRecord

    init {
        viewModelScope.launch(Dispatchers.Default) {
            launch {
                _stageInfo.value = stageRepo.fetchConfig()
            }
        }
    }


    private var pkCountdown = 0L
    /**
     * Minutes are not wrapped into hours: 125 gives "02:05" and 3600 gives "60:00".
     */
    private fun formatSeconds(seconds: Long): String {
        val minutes = seconds / 60
        val remainingSeconds = seconds % 60
        return String.format("%02d:%02d", minutes, remainingSeconds)
    }


    fun setRemainingSeconds(seconds: Long) {
        this.remainingSeconds = seconds

    }

    fun getRemainingSeconds(): Long = remainingSeconds

    fun startCountdown(seconds: Int) {
        // Cancelling first keeps a single timer writing to _stageState, so a restart cannot leave
        // an old timer ticking or firing onFinish.
        timer?.cancel()
        timerRunning = true
        timer = object : CountDownTimer(seconds * 1000L, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                // Integer division truncates, so 59,999 ms left shows as 59 and "00:59".
                val newRemainingSeconds = millisUntilFinished / 1000
                remainingSeconds = newRemainingSeconds
                _stageState.value = LiveSignCountDown(
                    false,
                    formatSeconds(newRemainingSeconds),
                )
            }

            override fun onFinish() {
                remainingSeconds = 0
                timerRunning = false
                // The finished state carries whatever sign info loadLiveSign last stored, or null
                // if it has not run yet.
                _stageState.value = LiveSignCountDown(true, "00:00", _signInfo.value)
                // The finish time is keyed by the member id, so each account gets its own
                // once-per-day record read back in loadLiveSign.
                StorageManager.secondaryStore.putLong(
                    "live_sign_down_time_" + AccountManager.uid,
                    System.currentTimeMillis()
                )
            }
        }.also { it.start() }
    }


    fun startPkCountdown(seconds: Long) {
        try {
            pkJob?.cancel()
            pkJob = viewModelScope.launch(Dispatchers.Default) {
                pkCountdown = seconds
                // The loop runs seconds + 1 times. For example, 3 emits "00:03", "00:02", "00:01",
                // "00:00" and then the job ends. A negative value emits nothing.
                while (pkCountdown >= 0) {
                    val formattedTime = formatSeconds(pkCountdown) // 格式化时间为 mm:ss
                    _countdownText.emit(PkStatus.PkStarted(formattedTime))
                    delay(1000)
                    pkCountdown--
                }

            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onCleared() {
        super.onCleared()
        // pkJob runs in viewModelScope and ends with it, but the CountDownTimer is not tied to
        // that scope and must be cancelled here.
        timer?.cancel()
    }

    fun loadLiveSign(id: Long) {
        viewModelScope.launch(Dispatchers.Default) {
            val info = stageRepo.fetchStage(id)
            this@LiveStageViewModel._signInfo.value = info
            // With no stored time the default 0L gives the epoch date, which is not today, so an
            // open stage starts a fresh countdown.
            val date = Date(
                StorageManager.secondaryStore.getLong(
                    "live_sign_down_time_${AccountManager.uid}",
                    0L
                )
            )
            val isSameDay = date.isSameDay()
            if (info?.isOpen == true) {
                // A countdown already finished today for this member shows "00:00" with finished
                // false instead of restarting.
                if (isSameDay) {
                    _stageState.value = LiveSignCountDown(false, "00:00")
                } else withContext(Dispatchers.Main) {
                    startCountdown(info.countdownSeconds)
                }
            }

        }
    }


    fun signIn() {
        viewModelScope.launch(Dispatchers.Default) {
            stageRepo.fetchSettings()?.let {
                // Stopping the timer here also prevents a later onFinish from overwriting the
                // state or recording a finish time for today.
                timer?.cancel()
                if (it.needPlay) {
                    EventHub.getDefault().post(ResourceRef(url = "open_treasure_chest.mp4"))
                    // When playback is requested, the record is published one second after the
                    // event is posted.
                    delay(1000)
                }
                _stageRecord.value = it

            }

        }
    }
}
