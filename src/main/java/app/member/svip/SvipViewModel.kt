/*
 * Holds the SVIP screen state, loaded from WalletRepo into two state flows. Loading starts in init
 * on the IO dispatcher: the wallet summary is fetched first, then the wallet account. The view
 * model registers on the event bus at creation and unregisters in onCleared. A payment-success
 * event triggers a delayed reload of the summary only.
 */
package app.member.svip

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.base.EventBusUtil
import app.member.repo.WalletRepo
import com.jalralio.data.wallet.event.RefreshCoinEven
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import member.privileges.memberPrivilegesFlag
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import privileges.state.PointsMallState
import privileges.state.SvipState
import state.SvipInfoState

class SvipViewModel(private val repo: WalletRepo) : ViewModel() {
    private val TAG = SvipViewModel::class.java.simpleName

    /**
     * Holds the SvipInfoState mapped from getWalletSummary, starting as Loading.
     */
    private val pintsMall = MutableStateFlow<SvipInfoState>(SvipInfoState.Loading)

    /**
     * Holds the PointsMallState from getWalletAccount and stays null until that call returns.
     */
    private val svipInfo = MutableStateFlow<PointsMallState?>(null)

    init {
        EventBusUtil.register(this)
        viewModelScope.launch {
            // Both fetches run in one coroutine, so the account request waits for the summary to
            // finish.
            launch(Dispatchers.IO) {
                fetchSvipInfo()
                fetchPintsMall()
            }
        }
    }

    /**
     * Unregistering here balances the register in init, so the bus stops calling into a cleared
     * view model.
     */
    override fun onCleared() {
        super.onCleared()
        EventBusUtil.unregister(this)
    }

    val svipInfoState: StateFlow<PointsMallState?> get() = svipInfo

    val pintsMallState: StateFlow<SvipInfoState> get() = pintsMall

    private suspend fun fetchPintsMall() {
        val message = repo.getWalletAccount()
        svipInfo.emit(message)
    }

    private suspend fun fetchSvipInfo() {
        val result = repo.getWalletSummary()
        when (result) {
            is SvipState.Success -> {
                memberPrivilegesFlag.v(TAG, "svip_center -> getSvipInfo :::: Success ::")
                pintsMall.emit(SvipInfoState.Success(result.svipInfo))
            }

            is SvipState.Failure -> {
                memberPrivilegesFlag.e(TAG, "svip_center -> getSvipInfo :::: Error :: message = ${result.message}")
                pintsMall.emit(SvipInfoState.Failure(result.message))
            }

            else -> {

            }
        }
    }

    fun refreshSvipAfterRecharge() {
        viewModelScope.launch(Dispatchers.IO) {
            // Waits one second before refetching; only the summary is reloaded, not the account.
            delay(1000)
            fetchSvipInfo()
        }
    }

    /**
     * Runs on the main thread and hands the reload off to an IO coroutine.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receivePaySuccessEvent(event: RefreshCoinEven) {
        refreshSvipAfterRecharge()
    }
}
