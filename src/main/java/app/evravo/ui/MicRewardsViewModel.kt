/*
 * Turns live-room messages and a fetched rewards response into UI state streams for a fireworks
 * and matchstick reward feature. A collector started from init reads each message's JSON by
 * "msgType". A fireworks-light message emits a receive state. A matchstick message starts or stops
 * a per-second countdown. Info and hide messages call getRewardsInfo. getRewardsInfo fetches the
 * response, stores it in MicRewardStore and maps member role and fireworks status to one
 * FireWorkRewardsState. Each of the two countdown jobs cancels the job it replaces before it
 * starts ticking, and the matchstick countdown shares countdownTime and remainingSeconds with the
 * hide branch.
 */
package app.evravo.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.core2.ActivityUtils
import app.i18n.I18nResources
import Vm.MicRewardsRepo
import app.member.info.MemberInfoManager
import app.res.secondary.logger as micRewardsLogger
import app.res.secondary.StringIds2
import com.obrovan.base.util.utils.JsonUtil
import com.obrovan.live_mic_rewards.bean.FireWorkRewardsState
import com.obrovan.live_mic_rewards.bean.ReceiveRewardsState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import reward.MicRewardStore

class MicRewardsViewModel(
    private val repo: MicRewardsRepo
) : ViewModel() {


    private val TAG = MicRewardsViewModel::class.java.simpleName

    /**
     * Created with no replay and no buffer, so a value emitted while nobody collects is dropped,
     * and emit waits for every current collector to take it.
     */
    private val _fireworksState = MutableSharedFlow<FireWorkRewardsState>()
    val fireworksState = _fireworksState

    private val _countdown = MutableSharedFlow<Long>()
    val countdown = _countdown

    /**
     * First is the seconds left on the matchstick countdown, or -1 after a "hide" message; second
     * is the countdown_time from the latest "show".
     */
    private val _countdownPair = MutableSharedFlow<Pair<Long, Long>>()
    val countdownPair = _countdownPair

    private val _receiveRewardsState = MutableSharedFlow<ReceiveRewardsState>()
    val receiveRewardsState = _receiveRewardsState

    /**
     * Written by the matchstick countdown job on Default and reset to 0 by the hide branch.
     */
    private var countdownTime : Long = 0
    /**
     * Keeps the total from the most recent "show" so each tick and the hide signal can report it;
     * it is 60 until a show arrives.
     */
    private var remainingSeconds = 60
    private var fireWorkCountDownJob: Job? = null
    private var matchStickCountDownJob: Job? = null

    /**
     * Read once when the view model is built, so isSelf compares winners against this snapshot.
     */
    private val member = MemberInfoManager.getCurrentMember()


    private fun canShowRewards() = repo.isMicRewardEnabled()


    init {
        viewModelScope.launch {
            initViewModel()
        }
    }

    fun initViewModel() {
        viewModelScope.launch {
            // Collection runs as a child of viewModelScope on Default, so it stops when the view
            // model is cleared.
            launch(Dispatchers.Default) {
                repo.observeMicState()
                    .collect { msg ->
                        val jo = JsonUtil.toJsonObject(msg.content)
                        // A JSON object that fails to parse gives null, which matches no branch,
                        // and unknown types fall through the same way, so both are ignored.
                        when (jo?.optString("msgType")) {

                            "ACTIVITY_LIVE_ROOM_FIREWORKS_LIGHT" -> {
                                val giftIcon = jo.optString("gift_icon")
                                val memberId = jo.optString("winner_id")
                                val avatarIconUrl = jo.optString("winner_avatar_url")
                                val nickName = jo.optString("winner_nickname")
                                val effectId = jo.optString("effect_id")
                                micRewardsLogger.i(TAG,"ACTIVITY_LIVE_ROOM_FIREWORKS_LIGHT giftIcon = $giftIcon  id = $memberId  avatar = $avatarIconUrl")
                                // optString gives "" for a missing winner_id, and a null member id
                                // never equals a String, so isSelf is false when no member is
                                // known.
                                val isSelf = member?.id == memberId
                                _receiveRewardsState.emit(
                                    ReceiveRewardsState(
                                        id = memberId,
                                        avatar = avatarIconUrl,
                                        giftIcon = giftIcon,
                                        isMeReceive = isSelf,
                                        nickname = nickName,
                                        effectId = effectId
                                    )
                                )
                            }

                            "ACTIVITY_LIVE_ROOM_FIREWORKS_MATCHSTICK_ACQUIRED" -> {

                                val action = jo.optString("action")
                                // optInt gives 0 when the field is missing, so a show with no time
                                // emits one (0, 0) tick and then stops.
                                val countdownTime = jo.optInt("countdown_time")
                                if (action == "show") {
                                    remainingSeconds = countdownTime
                                    startMatchStickCountDown(countdownTime.toLong())
                                } else if (action == "hide") {
                                    this@MicRewardsViewModel.countdownTime = 0
                                    // -1 in the first slot tells collectors the countdown is
                                    // hidden, and the rewards info is fetched again right after.
                                    _countdownPair.emit(-1L to remainingSeconds.toLong())
                                    getRewardsInfo()
                                }
                            }

                            "ACTIVITY_LIVE_ROOM_FIREWORKS_INFO" -> {
                                getRewardsInfo()
                            }
                        }
                    }
            }
        }
    }

    fun openMicRewardsRules() {
        viewModelScope.launch(Dispatchers.Default) {
            repo.openMicReward()
        }
    }

    /**
     * The cancelAndJoin on the previous job runs inside the new coroutine, so the old ticks end
     * before the new ones begin. For example, seconds = 3 emits 3, 2, 1, 0, one second apart, and
     * then ends.
     */
    private fun startFireWorkCountDown(seconds: Long){
        val previous = fireWorkCountDownJob
        fireWorkCountDownJob = viewModelScope.launch(Dispatchers.Default) {
            previous?.cancelAndJoin()
            var seconds = seconds
            while (seconds >= 0) {
                _countdown.emit(seconds)
                delay(1000L)
                seconds--
            }
        }
    }

    /**
     * Works like the fireworks countdown but counts down the shared countdownTime field and pairs
     * each tick with remainingSeconds. For example, show with 5 emits (5,5), (4,5) … (0,5).
     */
    private fun startMatchStickCountDown(seconds: Long) {
        val previous = matchStickCountDownJob
        matchStickCountDownJob = viewModelScope.launch(Dispatchers.Default) {
            previous?.cancelAndJoin()
            countdownTime = seconds
            while (countdownTime >= 0) {
                _countdownPair.emit(countdownTime to remainingSeconds.toLong())
                delay(1000L)
                countdownTime--

            }
        }
    }

    override fun onCleared() {
        super.onCleared()
    }

    /**
     * Each call emits at most one FireWorkRewardsState, and a null response emits nothing and
     * leaves MicRewardStore unchanged.
     */
    fun getRewardsInfo() {
        viewModelScope.launch(Dispatchers.Default) {
            val result = repo.getMicReward()
            if (result == null) {
                return@launch
            }
            // The response is saved before the status branches, so the store is updated even when
            // only the default state is emitted.
            MicRewardStore.response = result

            // 解析当前状态并更新 UI 状态
            val matchStickInfo = result.member_matchstick_info
            val fireWorkInfo = result.fireworks_info

            // A member_role of 1 while mic rewards are disabled shows status 2 with host texts and
            // the fireworks count, and skips every fireworks status check.
            if (matchStickInfo != null && matchStickInfo.member_role == 1 && !canShowRewards()) {
                _fireworksState.emit(
                    FireWorkRewardsState(
                        desc = I18nResources.getString(ActivityUtils.getAppContext(), StringIds2.host_button_text),
                        status = 2,
                        giftIcon = fireWorkInfo?.gift_icon ?: "",
                        effectId = fireWorkInfo?.matchstick_effect_id ?: 0,
                        countDown = I18nResources.getString(ActivityUtils.getAppContext(), StringIds2.host_progress_text),
                        fireWorkCounts = fireWorkInfo?.count ?: 0,
                        ruleUrl = fireWorkInfo?.rule_schema_url,
                        fireUserAvatar = fireWorkInfo?.open_avatar,
                    )
                )
                return@launch
            } else {
                // A fireworks status of 2 maps to UI status 4 and shows fire_countdown as text.
                // The ticking countdown starts only when that value is above 0.
                if (fireWorkInfo?.status == 2) {
                    val remaining = (fireWorkInfo.fire_countdown.toString())
                    _fireworksState.emit(
                        FireWorkRewardsState(
                            desc = I18nResources.getString(ActivityUtils.getAppContext(), StringIds2.fireworks_started_button_text),
                            status = 4,
                            giftIcon = fireWorkInfo.gift_icon ?: "",
                            effectId = fireWorkInfo.fireworks_effect_id,
                            countDown = remaining,
                            matchStickCounts = matchStickInfo?.own_count ?: 0,
                            ruleUrl = fireWorkInfo.rule_schema_url,
                            fireUserAvatar = fireWorkInfo.open_avatar
                        )
                    )
                    val countdownSeconds = fireWorkInfo.fire_countdown
                    if (countdownSeconds > 0) {
                        startFireWorkCountDown(countdownSeconds.toLong())
                    }
                    return@launch
                } else if (fireWorkInfo?.status == 1) {
                    // Owning at least one matchstick gives the owned text. Otherwise the progress
                    // string is formatted from count and max_count, for example "3" and "10".
                    val btnText = if ((matchStickInfo?.own_count ?: 0) > 0) {
                        I18nResources.getString(ActivityUtils.getAppContext(), StringIds2.matchstick_owned_button_text)
                    } else {
                        I18nResources.getFormattedString(
                            ActivityUtils.getAppContext(),
                            StringIds2.matchstick_progress_format,
                            fireWorkInfo.count.toString(),
                            fireWorkInfo.max_count.toString()
                        )
                    }
                    // Own count above 0 maps to UI status 3 and otherwise to 1; a missing
                    // matchstick info counts as 0.
                    val status =
                        if ((matchStickInfo?.own_count ?: 0) > 0)
                            3
                        else
                            1
                    _fireworksState.emit(
                        FireWorkRewardsState(
                            desc = btnText,
                            status = status,
                            giftIcon = fireWorkInfo.gift_icon ?: "",
                            effectId = fireWorkInfo.fireworks_effect_id,
                            countDown = "${fireWorkInfo.fire_countdown}",
                            matchStickCounts = matchStickInfo?.own_count ?: 0,
                            ruleUrl = fireWorkInfo.rule_schema_url,
                            fireUserAvatar = fireWorkInfo.open_avatar
                        )
                    )
                    return@launch
                } else {
                    // 默认状态
                    _fireworksState.emit(
                        FireWorkRewardsState(
                            desc = "",
                            status = 0
                        )
                    )
                    return@launch
                }
            }
        }
    }

}
