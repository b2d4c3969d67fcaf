/*
 * Holds the main screen's state as flows fed by HomeRecommendRepo and MessageService. On creation
 * it starts two coroutines in viewModelScope. The first stores the remaining-card count. The
 * second publishes the first activity popup after that popup's own delay. onFirstRegister fetches
 * the reply list into a replay-one shared flow, so a collector that subscribes later still gets
 * the last result. setFootprintState writes the live-tab flag that the footprint float follows.
 */
package main

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.log4.LogFacade
import app.message3.MessageService
import com.jalralio.feature.foundation.bean.AppActivityBean
import com.jalralio.feature.foundation.bean.RemainCardBean
import home.state.ReplyResult
import homerecommend.HomeRecommendRepo
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

/**
 * 主页 ViewModel：消息 Tab 未读数、剩余卡片、活动弹窗、首次注册后的回复列表和足迹浮层状态。
 */
class MainViewModel internal constructor(
    private val recommendRepo: HomeRecommendRepo,
    private val messageService: MessageService
) : ViewModel() {

    private val TAG = MainViewModel::class.java.simpleName

    /**
     * With replay 1, a collector that subscribes after the emit, for example after the screen is
     * recreated, still receives the last reply result. Before the first emit, collectors receive
     * nothing.
     */
    private val _balanceFlow = MutableSharedFlow<ReplyResult>(replay = 1)
    val balanceFlow: SharedFlow<ReplyResult> = _balanceFlow

    /**
     * This is a cold flow: each collector calls getTotalUnread afresh and forwards all of its
     * emissions, and nothing runs until something collects.
     */
    val unreadCountFlow: Flow<Int> = flow { emitAll(messageService.getTotalUnread()) }

    private val _showFootprintFlow = MutableStateFlow(false)
    val showFootprintFlow: StateFlow<Boolean> = _showFootprintFlow

    private val _footprintCombinedFlow = MutableStateFlow(false)
    val footprintCombinedFlow: StateFlow<Boolean> = _footprintCombinedFlow

    private val _remainCardFlow = MutableStateFlow<RemainCardBean?>(null)
    val remainCardFlow: StateFlow<RemainCardBean?> = _remainCardFlow

    private val _appActivityFlow = MutableStateFlow<AppActivityBean?>(null)
    val appActivityFlow: StateFlow<AppActivityBean?> = _appActivityFlow

    init {
        viewModelScope.launch {
            _remainCardFlow.value = recommendRepo.getRemainCardCount()
        }
        viewModelScope.launch {
            // A null dialog, a null popup_list or an empty list ends the coroutine, so the flow
            // stays null. Otherwise a delay_second of 3 waits 3000 ms, and the wait is cancelled
            // with viewModelScope if the ViewModel is cleared first.
            val bean = recommendRepo.getAppActivityDialog()?.popup_list?.firstOrNull() ?: return@launch
            // delay_second is how long after start the popup waits.
            delay(bean.delay_second * 1000L)
            _appActivityFlow.value = bean
        }
    }

    /**
     * After the first registration, loads who has replied so MainActivity can show their avatars.
     */
    fun onFirstRegister(liveTabRefreshTime: Int) {
        // The refresh time is only logged; it does not affect the request.
        LogFacade.debug(TAG, "onFirstRegister :: liveTabRefreshTime = $liveTabRefreshTime")
        viewModelScope.launch {
            _balanceFlow.emit(recommendRepo.getReplyList())
        }
    }

    /**
     * True while the live tab is selected; the footprint float shows only then.
     */
    fun setFootprintState(show: Boolean) {
        // The value is written as given, so repeated calls with the same value leave StateFlow
        // collectors unnotified.
        _footprintCombinedFlow.value = show
    }
}
