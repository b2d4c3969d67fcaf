/*
 * Loads the data for a screen that buys a balance, and runs purchases on it. On creation, the
 * pay-method details and the balance load at the same time on IO. The results are published
 * through read-only StateFlows. When sellerType is "coin_seller", the balance shown is the invite
 * count; otherwise it is the wallet coin count. payProduct raises payingFlag while the purchase
 * call runs and shows a toast for the result. On a Toggled result it also posts events, marks
 * success and starts staggered refreshes.
 */
package payment

import android.app.Activity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalralio.data.wallet.event.EventRechargeSuccess
import com.jalralio.data.wallet.event.RefreshCoinEven
import app.product.PurchaseLoggerProvider
import j8.PayTexts
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import app.wallet.WalletRepo
import app.repo.InviteRepo
import app.base.EventBusUtil
import app.live.model.ActionResult
import app.live.model.PayMethodResult
import app.live.model.ProductBean as ProductBean2
import app.model3.BalanceUiState
import app.model3.PayMethodChoice
import app.model3.PayMethodItem
import app.core2.ToastUtils

class PurchaseGoldViewModel constructor(
    private val sellerType: String,
    private val userId: String,
    private val repository: InviteRepo,
    private val walletRepository: WalletRepo,
) : ViewModel() {

    private val TAG = PurchaseGoldViewModel::class.java.simpleName
    /**
     * infoState and productsState both start as Loading, and getProducts updates them together on
     * both success and error.
     */
    private val _infoState = MutableStateFlow<BalanceUiState>(BalanceUiState.Loading)
    private val _productsState = MutableStateFlow<PayMethodChoice>(PayMethodChoice.Loading)
    /**
     * Shows "-" until the first getBalance finishes.
     */
    private val _balanceText = MutableStateFlow("-")
    private val _payingFlag = MutableStateFlow(false)
    private val _paymentSuccess = MutableStateFlow(false)

    val balanceText: StateFlow<String>
        get() = _balanceText

    val productsState: StateFlow<PayMethodChoice>
        get() = _productsState

    val payingFlag: StateFlow<Boolean>
        get() = _payingFlag

    val infoState: StateFlow<BalanceUiState>
        get() = _infoState

    val paymentSuccess: StateFlow<Boolean>
        get() = _paymentSuccess

    init {
        viewModelScope.launch {
            // The two loads are siblings, so neither waits for the other and either can finish
            // first.
            launch(Dispatchers.IO) {
                getProducts(sellerType, userId)
            }
            launch(Dispatchers.IO) {
                getBalance()
            }
        }
    }

    private suspend fun getBalance() {
        // For example, "coin_seller" shows getInviteCount(); any other value, including an empty
        // one, shows the wallet coin count.
        val balance = if (sellerType != "coin_seller") {
            walletRepository.getBalance().coin.toString()
        } else {
            repository.getInviteCount().toString()
        }
        _balanceText.emit(balance)
    }

    /**
     * Public with its own parameters, though this class only ever passes the constructor values.
     */
    suspend fun getProducts(sellerType: String, userId: String) {
        val res = repository.getInviteDetail(sellerType, userId)
        when (res) {
            is PayMethodResult.Loaded -> {
                _infoState.emit(res.toItems())
                _productsState.emit(res.selectedOption())
            }

            is PayMethodResult.Error -> {
                PurchaseLoggerProvider.getLogger()
                    .e(TAG, "getProducts :: error, message = ${res.message}")
                _infoState.emit(BalanceUiState.Error(res.message))
                _productsState.emit(PayMethodChoice.Unavailable(res.message))
            }
        }
    }

    fun payProduct(
        activity: Activity,
        payMethodItemUiState: PayMethodItem,
        item: ProductBean2,
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            // Cleared right after shareInvite returns, before the result is handled, so the flag
            // covers only the call itself.
            _payingFlag.emit(true)
            val el = repository.shareInvite(
                activity,
                payMethodItemUiState.name,
                payMethodItemUiState.payMethod,
                item
            )
            _payingFlag.emit(false)
            when (el) {
                is ActionResult.Error -> {
                    // A blank error message falls back to the generic failure text.
                    if (!el.message.isBlank()) {
                        ToastUtils.showText(el.message)
                    } else {
                        ToastUtils.showToast(PayTexts.payFailed)
                    }
                }

                is ActionResult.Idle -> {}

                is ActionResult.Toggled -> {
                    // enabled only chooses the toast text and is forwarded in the event; the
                    // success flag and the refresh happen either way.
                    if (el.enabled) {
                        ToastUtils.showToast(PayTexts.rechargeConfirmed)
                    } else {
                        ToastUtils.showToast(PayTexts.rechargeUnconfirmed)
                    }

                    EventBusUtil.post(
                        EventRechargeSuccess(
                            el.enabled
                        )
                    )

                    // Never reset in this class, so it stays true after the first Toggled result.
                    _paymentSuccess.value = true

                    refreshBalanceAfterCharge()
                }
            }
        }
    }


    fun refreshBalanceAfterCharge() {
        viewModelScope.launch(Dispatchers.IO) {
            // Reads the balance at about 1 s and again at about 6 s, so a late server update still
            // shows.
            delay(1000L)
            getBalance()
            EventBusUtil.post(RefreshCoinEven())
            getProducts(sellerType, userId)
            delay(5000L)
            getBalance()
        }
    }


}
