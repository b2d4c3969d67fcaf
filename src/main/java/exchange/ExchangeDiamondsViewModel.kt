/*
 * Holds the state for the diamond exchange and withdrawal screen: product list, exchange-busy
 * flag, balance text, withdrawal eligibility, agent list and accept-invite results. On creation it
 * starts three parallel IO loads. The third load fetches either the agent list or the withdraw
 * info, depending on the lazily read flirt switch. Public actions call DiamondRepo or WalletRepo
 * and push the results into these flows. When the switch is off, openCashOut depends on
 * withdrawInfo, so it does nothing until loadWithDrawInfo has emitted a Loaded state.
 */
package exchange

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.core2.ToastUtils
import app.runtime.R
import app.live.model.DiamondBean
import app.live.model.PayResult
import app.live.model.ProductResult
import app.live.model.WithDrawResult
import app.live.model.WithdrawAgentBean
import app.product.PurchaseLoggerProvider
import app.repo.DiamondRepo
import app.wallet.WalletRepo
import app.exchange.state.ExchangeProductUiState
import app.exchange.state.ProductListState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class ExchangeDiamondsViewModel(
    private val repo: DiamondRepo,
    private val walletRepo: WalletRepo
) : ViewModel() {
    private val tag = this::class.java.simpleName

    //兑换商品列表
    private val products = MutableStateFlow<ProductListState>(ProductListState.Loading)
    /**
     * Starts as Loading, and loadProducts replaces it with either Success or Error.
     */
    val productsFlow: Flow<ProductListState> get() = products

    //正在兑换中
    private val inExchanging = MutableStateFlow(false)
    val inExchangingFlow: Flow<Boolean> get() = inExchanging

    //余额
    private val balanceText = MutableStateFlow("-")
    val balanceFlow: Flow<String> get() = balanceText

    //是否可以提现
    val withdrawInfo = MutableStateFlow<WithDrawResult>(WithDrawResult.Idle)

    //代理列表
    private val _withdrawAgentListFlow = MutableStateFlow<WithdrawAgentBean?>(null)
    val withdrawAgentListFlow: StateFlow<WithdrawAgentBean?> = _withdrawAgentListFlow.asStateFlow()

    //接受后续支付状态
    private val _exchangeEvent = MutableSharedFlow<Boolean>()
    /**
     * Has no replay, so a collector that subscribes after an emit misses that result.
     */
    val exchangeSignal = _exchangeEvent.asSharedFlow()

    // 延迟获取开关状态
    private val flirtSwitch = lazy { FlirtSwitchCheck.invoke() }
    val isFlirtEnabled: Boolean get() = flirtSwitch.value

    init {
        viewModelScope.launch {
            //并行请求
            launch(Dispatchers.IO) { loadProducts() }
            launch(Dispatchers.IO) { loadBalance() }
            launch(Dispatchers.IO) {
                // The first read of isFlirtEnabled usually happens here on an IO thread.
                if (isFlirtEnabled) {
                    loadWithdrawAgentList()
                } else {
                    loadWithDrawInfo()
                }
            }
        }
    }

    /**
     * Replaces the whole flow value with the repo result, which may be null.
     */
    suspend fun loadWithdrawAgentList() {
        val state = repo.getWithdrawAgentList()

        PurchaseLoggerProvider.logger.v(tag, "getWithdrawAgentList :: $state")
        _withdrawAgentListFlow.value = state
    }


    /**
     * With the switch on, this always opens the cash-out page. Otherwise it opens the page only
     * for a Loaded host, shows a toast for a Loaded non-host, and ignores any other state.
     */
    fun openCashOut() {
        if (isFlirtEnabled) {
            app.router.Router.navigateWithParams(
                path = "/webview",
                "page_url" to "https://h5.cashout.example/webview/page/view/cashOut/index.html",
                "webpage_title_hide" to true,
                "is_translucent" to true
            )
        } else {
            val state = withdrawInfo.value
            if (state is WithDrawResult.Loaded) {
                if (state.data.isHost) {
                    app.router.Router.navigateWithParams(
                        path = "/webview",
                        "page_url" to "https://h5.cashout.example/webview/page/view/cashOut/index.html",
                        "webpage_title_hide" to true,
                        "is_translucent" to true
                    )
                } else ToastUtils.showToast(R.string.str_wallet_withdraw_disable)
            }
        }
    }

    fun refreshBalance() {
        viewModelScope.launch { loadBalance() }
    }

    /**
     * Reloads the balance twice, about 0.5 s and then 3.5 s after the call.
     */
    fun refreshBalanceAfterExchange() {
        viewModelScope.launch(Dispatchers.IO) {
            delay(500)
            loadBalance()

            delay(3000)
            loadBalance()
        }
    }

    /**
     * On success, shows a toast and hides the button only on the agent whose id matches targetId.
     */
    fun acceptInvite(targetId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val success = repo.acceptInvite(targetId)
            if (success) {
                app.core2.ToastUtils.showToast(R.string.str_wallet_withdraw_request_success)
                // If the current value is null, the update keeps it null.
                _withdrawAgentListFlow.update { old ->
                    old?.copy(
                        agentList = old.agentList.map { if (it.id == targetId) it.copy(showBtn = false) else it }
                    )
                }
            }
            // Emits the result for both success and failure.
            _exchangeEvent.emit(success)
        }
    }

    /**
     * Only PayResult.Empty triggers the delayed balance refresh, and results other than Empty and
     * Error are ignored.
     */
    fun exchangeGold(diamond: DiamondBean) {
        viewModelScope.launch {
            // Stays true until the repo call returns.
            inExchanging.emit(true)
            val state = repo.exchangeDiamonds(diamond)
            when (state) {
                is PayResult.Empty -> refreshBalanceAfterExchange()
                is PayResult.Error -> ToastUtils.showText(state.message)
                else -> {}
            }
            inExchanging.emit(false)
        }
    }

    private suspend fun loadBalance() {
        val balance = walletRepo.getBalance()
        // The balance is shown as the diamond count converted to text.
        balanceText.emit(balance.diamond.toString())
    }

    private suspend fun loadProducts() {
        val state = repo.getDiamonds()
        when (state) {
            is ProductResult.Loaded -> {
                PurchaseLoggerProvider.logger.v(tag, "getProducts :: state = $state")
                // Each product starts with isProcessing set to false.
                val newList = state.products.map { product ->
                    ExchangeProductUiState(
                        isProcessing = false,
                        product = product
                    )
                }
                products.emit(
                    ProductListState.Success(newList)
                )
            }

            is ProductResult.Error -> ProductListState.Error(state.message).also {
                PurchaseLoggerProvider.logger.v(tag, "getProducts :: state = $state")
                // Emits the same Error state that was built from the result message.
                products.emit(it)
            }
        }
    }

    private suspend fun loadWithDrawInfo() {
        val state = repo.getWithDrawState()

        PurchaseLoggerProvider.logger.v(tag, "getWithDrawInfo :: $state")
        // Emits the repo state as is, whether it is Loaded or not.
        withdrawInfo.emit(state)
    }
}
