/*
 * Holds the UI state for a one-to-one call screen as four StateFlows: a ticking call-duration
 * clock, a countdown with a localized tip, the room notice and the loaded call info. Call info is
 * refetched for the stored callId whenever a control message carries an UpdateCallRoomInfo or
 * either subscribed EventBus event arrives, so setCallId should be called first, since until then
 * id 0 is requested. Each timer runs in its own job, and starting one again cancels its earlier
 * run. EventBus registration happens at construction and is undone in onCleared.
 */
package call.viewmodel

import android.annotation.SuppressLint
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import call.CallLogger
import call.CallResources
import com.obrovan.core.liveroom.repo.bean.UpdateCallRoomInfo
import com.jalralio.data.wallet.event.RefreshCoinEven
import com.jalralio.feature.live.room1v1.bean.even.CallStartDurationEven
import app.core2.ActivityUtils
import app.base.EventBusUtil
import app.i18n.I18nResources
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import app.liveroom.repo2.ControlMsgRepo
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import bralabex.Live1v1RoomRepo
import ui.state2.CallState
import ui.state2.CountdownState
import ui.state2.LoadState
import ui.state2.NoticeState

class CallViewModel(private val live1v1RoomRepo: Live1v1RoomRepo, private val controlMsgRepo: ControlMsgRepo) : ViewModel() {

    private val countDownState = MutableStateFlow<CountdownState>(CountdownState.Countdown("0s", ""))
    val countDownFlow = countDownState.asStateFlow()

    private val durationState = MutableStateFlow<CallState>(CallState.Ongoing("0"))
    val durationFlow = durationState.asStateFlow()

    private val roomNoticeState = MutableStateFlow<NoticeState?>(null)
    val roomNoticeFlow = roomNoticeState.asStateFlow()

    private val callInfoState = MutableStateFlow<LoadState?>(null)
    val callInfoFlow = callInfoState.asStateFlow()

    private var durationJob: Job? = null
    private var countDownJob: Job? = null
    /**
     * Read only by the refresh triggers; direct getCallInfo calls pass their own id.
     */
    private var callId = 0L
    private var countDown = 0L
    private var durationSeconds = 0L

    init {
        EventBusUtil.register(this)
        // This collector lives as long as viewModelScope, so refreshes keep coming until the view
        // model is cleared.
        viewModelScope.launch(Dispatchers.Default){
            // Reload the call info whenever the room info is updated.
            launch {
                controlMsgRepo.observeControlMsg().collect {
                    when (it) {
                        is UpdateCallRoomInfo -> {
                            getCallInfo(callId)
                        }
                        else -> {}
                    }
                }
            }
        }
    }

    /**
     * Hours are not wrapped at 24; for example 3725 seconds gives 1 hour, 2 minutes and 5 seconds,
     * shown as "01:02:05".
     */
    fun formatTime(seconds: Long): String {
        val hours = seconds / 3600
        val minutes = (seconds % 3600) / 60
        val secs = seconds % 60
        return String.format("%02d:%02d:%02d", hours, minutes, secs)
    }

    fun startCallDuration(duration: Long) {
        try {
            durationJob?.cancel()
            durationJob = viewModelScope.launch(Dispatchers.Default) {
                durationSeconds = duration
                // Counts up from the given start once per second until the job is cancelled; a
                // negative start emits nothing.
                while (durationSeconds >= 0) {
                    durationState.emit(CallState.Ongoing(formatTime(durationSeconds)))
                    delay(1000)
                    durationSeconds += 1
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @SuppressLint("StringFormatInvalid")
    fun startCountDown(time: Long) {
        try {
            countDownJob?.cancel()
            countDownJob = viewModelScope.launch(Dispatchers.Default) {
                if (time > 0) {
                    countDown = time
                    // For time 3 this emits "3s", "2s", "1s" and "0s" a second apart, then
                    // CountdownEnd one second later, and the loop exits once countDown reaches -1.
                    while (countDown >= 0) {
                        countDownState.emit(CountdownState.Countdown(countdown = "${countDown}s",
                            tips = I18nResources.getFormattedString(ActivityUtils.getAppContext(),
                                CallResources.countdown_tip,
                                countDown)))
                        // Signal the end one second after showing zero.
                        if (countDown == 0L) {
                            delay(1000)
                            countDownState.emit(CountdownState.CountdownEnd)
                        }
                        delay(1000)
                        countDown -= 1
                    }
                } else {
                    // A zero or negative time ends the countdown at once without showing any
                    // number.
                    countDownState.emit(CountdownState.CountdownEnd)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Both handlers run on the main thread but only launch work, since getCallInfo moves the
     * repository call onto Dispatchers.Default.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun customEvent(event: CallStartDurationEven) {
        getCallInfo(callId)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun customEvent(event: RefreshCoinEven) {
        getCallInfo(callId)
    }


    override fun onCleared() {
        super.onCleared()
        // Unregistering here pairs with the register call in init so the bus no longer holds this
        // instance.
        EventBusUtil.unregister(this)
    }

    fun getCallInfo(id: Long) {
        viewModelScope.launch(Dispatchers.Default) {
            val callInfo = live1v1RoomRepo.getCallInfo(id)
            CallLogger.logger.d("CallViewModel", "getCallInfo: callInfo = $callInfo")
            // Whatever the repository returns is published unchanged, replacing the previous call
            // info.
            callInfoState.emit(callInfo)
        }
    }

    fun getRoomNotice(id: Long, sex: Long, authType: Int) {
        viewModelScope.launch(Dispatchers.Default) {
            val response = live1v1RoomRepo.getNotice(id, sex, authType)
            roomNoticeState.emit(response)
        }
    }

    /**
     * Only stores the id; it does not trigger a fetch itself.
     */
    fun setCallId(callId: Long) {
        this.callId = callId
    }
}
