/*
 * Holds gold bean balances, transfer check and result events, and paged lists of in-progress and
 * completed transfer orders, all taken from GoldBeanRepo. Each public action launches a coroutine
 * on Dispatchers.Default that calls the repo and publishes the answer into a StateFlow for lasting
 * values or a SharedFlow for one-off events. Init collects a balance stream, loads the balance
 * once and listens for IM messages. Transfer-order messages patch the status of matching items in
 * the in-progress list. A ticker flow gives a timestamp on each whole second.
 */
package jaldenix

import android.os.SystemClock
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.member.repo2.GoldBeanRepo
import app.member.repo2.ViewState
import com.jalralio.member_mine.repo.bean.IMMessageTransferOrder
import com.jalralio.member_mine.repo.bean.IMMsgBase
import log.Logger as LoggerFactory
import core.RedPacketSendApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import com.jalralio.member_mine.repo.AssetInfo

/**
 * All repo work runs in viewModelScope, so unfinished calls are cancelled when the ViewModel is
 * cleared.
 */
class CoinsSellerViewModel(
    private val repo: GoldBeanRepo,
): ViewModel() {

    private val tag = "CoinsSellerViewModel"
    // ════════════════════════════════════════════════════════════════
    // State
    // ════════════════════════════════════════════════════════════════

    private val _goldBeanCount = MutableStateFlow(0)
    /**
     * Stays 0 until a getGoldBeanBalance call finishes, either from init or from getGoldBeanCount.
     */
    val goldBeanCountFlow = _goldBeanCount.asStateFlow()
    /**
     * These SharedFlows have no replay, so a value emitted while nothing collects is dropped;
     * collectors must be active before the matching action is called.
     */
    private val _transferCheckState = MutableSharedFlow<ViewState>()
    val transferCheckStateFlow = _transferCheckState.asSharedFlow()
    private val _transferResult = MutableSharedFlow<Boolean>()
    val transferResultFlow = _transferResult.asSharedFlow()
    private val _transferLoading = MutableSharedFlow<Boolean>()
    private val transferLoadingFlow = _transferLoading.asSharedFlow()
    /**
     * Both lists start as AssetInfo.Empty, and only a TransferOrderListSuccess result replaces
     * that value; any other repo result leaves the current value as it is.
     */
    private val _completedOrderList = MutableStateFlow<AssetInfo>(AssetInfo.Empty)
    val completedOrderListFlow : StateFlow<AssetInfo> = _completedOrderList.asStateFlow()
    private val _inProgressOrderList = MutableStateFlow<AssetInfo>(AssetInfo.Empty)
    val inProgressOrderListFlow : StateFlow<AssetInfo> = _inProgressOrderList.asStateFlow()
    private val _confirmResult = MutableSharedFlow<Boolean>()
    val confirmResultFlow = _confirmResult.asSharedFlow()
    /**
     * Fed only by the repo balance stream started in init, apart from goldBeanCountFlow, which is
     * set by one-shot reads.
     */
    private val _sellerIncome = MutableStateFlow(0)
    val sellerIncomeFlow = _sellerIncome.asStateFlow()
    // ════════════════════════════════════════════════════════════════
    // Ticker — emits elapsedRealtime, aligned to each full second
    // ════════════════════════════════════════════════════════════════
    val ticker: Flow<Long> = flow {
        while (true) {
            val now = SystemClock.elapsedRealtime()
            emit(now)
            // Waits until the next whole second of elapsed realtime: at now = 12_345 the delay is
            // 655 ms, so the next emit lands near 13_000, and at an exact multiple it waits a full
            // 1_000 ms. The flow is cold, so the loop runs only while collected and stops when
            // collection is cancelled.
            delay(1_000 - (now % 1_000))
        }
    }.flowOn(Dispatchers.Default)

    // ════════════════════════════════════════════════════════════════
    // Init: Load initial state and start IM observation
    // ════════════════════════════════════════════════════════════════
    init {
        // The three children run concurrently, so stream values, the one-shot balance and IM
        // messages can arrive in any order.
        viewModelScope.launch(Dispatchers.Default) {
            // Keep the seller income in sync with the repository stream
            launch {
                repo.observeGoldBeanBalance().collect {
                    _sellerIncome.value = it
                }
            }
            // Load gold bean count
            launch {
                _transferLoading.emit(true)
                // The one-shot balance read is bracketed by loading true and false events.
                _goldBeanCount.value = repo.getGoldBeanBalance()
                _transferLoading.emit(false)
            }

            // Observe IM messages for real-time order status updates
            launch {
                // If the data source or its message flow is null, this child ends without
                // collecting anything.
                RedPacketSendApi.getImDataSource()?.apply {
                   getMessageFlow()?.collect {
                       observeIMMsg(it)
                   }
                }
            }
        }
    }
    // ════════════════════════════════════════════════════════════════
    // IM Observation: Real-time order status sync
    // ════════════════════════════════════════════════════════════════
    private suspend fun observeIMMsg(msg: IMMsgBase) {
        LoggerFactory.getLogger().d(tag,"observeIMMsg: "+msg.toString())
        when(msg){
            is IMMessageTransferOrder -> {
                // Loops until compareAndSet succeeds, so a page load that replaces the list
                // between the read and the write is not overwritten; each retry rebuilds from the
                // fresh value.
                while (true) {
                    val organizeChatList = _inProgressOrderList.value
                    // While the list is not a TransferOrderListSuccess, the message changes
                    // nothing.
                    val newState = when(val o = _inProgressOrderList.value){
                        is AssetInfo.TransferOrderListSuccess -> AssetInfo.TransferOrderListSuccess(
                            o.list.map {
                                // Only items whose id equals the message's orderId get the new
                                // status. An orderId missing from the list leaves every item
                                // unchanged, and the rebuilt list is stored with the flag false.
                                if (msg.orderId == it.id) {
                                    it.copy(status = msg.orderStatus)
                                }else it
                            },
                            false
                        )
                        else -> _inProgressOrderList.value
                    }
                    if (_inProgressOrderList.compareAndSet(organizeChatList,newState)){
                        break
                    }
                }

            }
            else -> {}
        }
    }
    // ════════════════════════════════════════════════════════════════
    // Presentation Layer Actions
    // ════════════════════════════════════════════════════════════════
    fun getTransferOrderListComplete(isRefresh: Boolean) {
        viewModelScope.launch(Dispatchers.Default) {
            // Type 2 requests completed orders, and isRefresh is passed on to the repo.
            val info = repo.getAssetInfo(isRefresh, 2)
            when(info) {
                is AssetInfo.TransferOrderListSuccess -> {
                    val oldList = when(val o = _completedOrderList.value){
                        is AssetInfo.TransferOrderListSuccess -> {
                            o.list
                        }
                        else -> {
                            emptyList()
                        }
                    }
                    // A refresh replaces the list; otherwise the page is appended, so 10 loaded
                    // items plus a page of 5 become 15. If the current value is not a success,
                    // appending starts from an empty list.
                    val newList = if (isRefresh){
                        info.list
                    }else{
                        oldList + info.list
                    }
                    _completedOrderList.value = AssetInfo.TransferOrderListSuccess(newList,isRefresh)
                }
                else -> {
                }
            }
        }
    }
    fun getTransferOrderListInProgress(isRefresh: Boolean) {
        viewModelScope.launch(Dispatchers.Default) {
            val info = repo.getAssetInfo(isRefresh, 1)
            when(info) {
                is AssetInfo.TransferOrderListSuccess -> {
                    // update reruns its lambda on conflict, so this merge and the compareAndSet
                    // patch in observeIMMsg never drop each other's write.
                    _inProgressOrderList.update { current ->
                    val oldList = when(val it = current) {
                        is AssetInfo.TransferOrderListSuccess -> {
                            it.list
                        }
                        else -> {
                            emptyList()
                        }
                    }
                    val newList = if (isRefresh) {
                        info.list
                    }else{
                        oldList + info.list
                    }
                    // The flag stored with the list is the isRefresh of this call.
                    AssetInfo.TransferOrderListSuccess(newList, isRefresh)
                    }
                }

                else -> {
                }
            }
        }
    }

    fun transfer(
        targetId:String,
        diamond:Int,
        note:String
    ){
        viewModelScope.launch(Dispatchers.Default) {
            // Loading true, then the result, then loading false, always in that order within this
            // coroutine.
            _transferLoading.emit(true)
            val result = repo.createTransfer(targetId,diamond,note)
            // The Boolean from createTransfer is published as it is, and nothing here reloads the
            // balance or the lists.
            _transferResult.emit(result)
            _transferLoading.emit(false)
        }
    }

    fun transferCheck(
        targetId: String,
        diamond: Int
    ) {
        viewModelScope.launch(Dispatchers.Default) {
            // Collectors first see LoadingState, then whatever ViewState checkTransfer returns.
            _transferCheckState.emit(ViewState.LoadingState)
            val result = repo.checkTransfer(targetId, diamond)
            _transferCheckState.emit(result)
        }
    }

    /**
     * Confirm a transfer order.
     */
    fun transferConfirm(orderId: Int) {
        viewModelScope.launch(Dispatchers.Default) {
            // The result goes only to confirmResultFlow, and the order lists are not reloaded
            // here.
            val result = repo.verifyOrder(orderId)
            _confirmResult.emit(result)
        }
    }

    /**
     * Load the current gold bean count.
     */
    fun getGoldBeanCount() {
        viewModelScope.launch(Dispatchers.Default) {
            // This reload emits no loading events, unlike the one in init.
            _goldBeanCount.value = repo.getGoldBeanBalance()
        }
    }

    /**
     * Helper to load orders based on type (1=in-progress, 2=completed).
     */
    fun loadOrders(isRefresh: Boolean, type: Int) {
        // Any other type does nothing and launches no coroutine.
        when (type) {
            1 -> getTransferOrderListInProgress(isRefresh)
            2 -> getTransferOrderListComplete(isRefresh)
            else -> {
                // Invalid type
            }
        }
    }
}
