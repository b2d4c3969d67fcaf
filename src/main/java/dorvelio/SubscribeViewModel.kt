/*
 * Drives the subscribe dialog for one target: on creation it fetches the subscription terms and
 * publishes them as a dialog bean, and it exposes loading, pending and result events as shared
 * flows. A recharge-success event either signals pending or, after a one-second wait, starts the
 * subscribe request for targetId. Registering on the event bus in init is paired with
 * unregistering in onCleared.
 */
package dorvelio

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.base.EventBusUtil
import app.member.repo.MemberApi
import com.obrovan.base.network.legacy.ApiService
import com.jalralio.data.wallet.event.EventRechargeSuccess
import com.jalralio.feature.member.exclusive.space.bean.SubscribeInfoDialogBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe

/**
 * @Description 订阅专属空间view model
 */
class SubscribeViewModel(val targetId: String) : ViewModel() {

    // 加载事件
    private val loading = MutableSharedFlow<Boolean>()
    val loadingFlow: SharedFlow<Boolean> = loading

    // 充值loading
    private val _pending = MutableSharedFlow<Boolean>()
    val pending: SharedFlow<Boolean> = _pending

    // 订阅结果响应事件
    private val _success = MutableSharedFlow<Boolean>()
    val success: SharedFlow<Boolean> = _success

    // 订阅信息
    private val subscribeInfo = MutableSharedFlow<SubscribeInfoDialogBean>()
    val subscribeInfoFlow: SharedFlow<SubscribeInfoDialogBean> = subscribeInfo


    init {
        EventBusUtil.register(this)

        viewModelScope.launch(Dispatchers.IO) {
            val response = ApiService.createService(MemberApi::class.java)
                .getSubscriptionConf().await()
            // A null or unsuccessful response emits nothing, so subscribeInfoFlow stays silent,
            // and a missing price, days or gold count falls back to 0.
            if (response != null && response.isSuccess()) {
                val bean = SubscribeInfoDialogBean(
                    price = response.data?.price ?: 0,
                    days = response.data?.days ?: 0,
                    goldCount = response.data?.gold_count ?: 0
                )
                subscribeInfo.emit(bean)
            }
        }

    }


    override fun onCleared() {
        super.onCleared()
        // Undoes the init registration so the bus stops delivering recharge events to this cleared
        // instance.
        EventBusUtil.unregister(this)
    }

    /**
     * 接收充值成功的通知
     */
    @Subscribe
    fun onReceiveEvent(event: EventRechargeSuccess) {
        viewModelScope.launch {
            // A pending recharge only raises the pending flag and never calls subscribe here.
            if (event.isPending) {
                _pending.emit(true)
            } else {
                // Waits one second after a completed recharge before subscribing.
                delay(1000)
                subscribe()
            }
        }

    }

    /**
     * 订阅
     */
    fun subscribe() {
        viewModelScope.launch(Dispatchers.IO) {
            loading.emit(true)
            val response =
                ApiService.createService(MemberApi::class.java).subscribe(targetId)
                    .await()
            // Loading is cleared before the result is emitted, and a null response counts as
            // failure, so false is emitted.
            loading.emit(false)
            _success.emit(response != null && response.isSuccess())
        }
    }


}
